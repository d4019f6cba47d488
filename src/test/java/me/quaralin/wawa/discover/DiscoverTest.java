/*
 * Drives the discover screens through Robolectric. Each test builds an activity from an intent or
 * from the discover tab, waits until served data shows as text, asserts which texts show and which
 * don't, then clicks and checks the intent started next. The two shop tests share one information
 * screen built by shopInformation.
 */
package me.quaralin.wawa.discover;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.BdArticleActivity;
import me.quaralin.wawa.activity.DetailInformationActivity;
import me.quaralin.wawa.activity.HandpickActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.MapActivity;
import me.quaralin.wawa.activity.TopicDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover: a topic with its articles, a business district's and a handpick tag's articles, a
 * shop's information with its map and dialling, against the backend stand-in.
 */
@Config(qualifiers = "w360dp-h640dp")
public class DiscoverTest extends DiscoverTestBase {

    @Test
    public void topicOpensWithItsArticles() {
        // The topic is chosen by topicId, while tagcod, title and date ride along as extras; the
        // title extra is expected back among the shown texts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", "tp2").putExtra("tagcod", "003").putExtra("title", "周末去哪儿")
                .putExtra("date", 1449900000000L);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        waitForText(topic, "周末带娃去哪儿");
        List<String> texts = texts(topic);
        assertTrue(texts.toString(), texts.contains("周末去哪儿") && texts.contains("成都周边一日游：青城山"));
        // Asserting that another list's title is absent checks that the list is filtered to this
        // topic rather than showing every article.
        assertFalse(texts.contains("春熙路深夜火锅指南"));

        // Clicks the RecyclerView row around the title rather than the text view itself; the
        // started intent must target ArticleDetailActivity with id a3.
        click(row(withText(topic.getWindow().getDecorView(), "周末带娃去哪儿")));
        Intent article = shadowOf(topic).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a3", article.getStringExtra("id"));
    }

    @Test
    public void businessDistrictListsItsArticles() {
        MainActivity main = discoverTab();
        // The district's text view is clicked directly; open() then takes the intent it started
        // and builds that activity.
        withText(main.getWindow().getDecorView(), "春熙路").performClick();
        BdArticleActivity district = open(main, BdArticleActivity.class);
        waitForText(district, "春熙路深夜火锅指南");
        List<String> texts = texts(district);
        assertTrue(texts.contains("春熙路"));
        assertFalse(texts.contains("宽窄巷子里的一杯手冲"));
    }

    @Test
    public void handpickTagListsItsItems() {
        MainActivity main = discoverTab();
        final GridView grid = (GridView) main.findViewById(R.id.handpickContent);
        // The handpick grid fills asynchronously, so the test polls until its adapter exists and
        // holds three tags.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Builds the second tag's cell through the adapter and clicks its image; the cell is a
        // fresh view, not one laid out in the grid.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgHandpick).performClick();
        HandpickActivity handpick = open(main, HandpickActivity.class);
        waitForText(handpick, "宽窄巷子里的一杯手冲");
        List<String> texts = texts(handpick);
        assertTrue(texts.contains("咖啡"));
        assertFalse(texts.contains("春熙路深夜火锅指南"));
    }

    /** The shop's information as the article screen hands it on (GeoJSON order, [lng, lat]). */
    private static DetailInformationActivity shopInformation() {
        // The values run against the key names: lantitude carries 104.0812 and longitude carries
        // 30.657. The map test below expects a marker at latitude 30.657 and longitude 104.0812.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInformationActivity.class)
                .putExtra("shopName", "蜀九香火锅（春熙路店）").putExtra("address", "锦江区春熙路南段8号")
                .putExtra("shopHours", "10:00-23:00").putExtra("avgConsumption", 9000)
                .putExtra("contactNumber", "028-86660001")
                .putExtra("lantitude", 104.0812).putExtra("longitude", 30.657);
        return Robolectric.buildActivity(DetailInformationActivity.class, intent).setup().get();
    }

    @Test
    public void shopInformationShowsItsAddressAndItsMapHoldsAMarkerAtTheShop() {
        DetailInformationActivity information = shopInformation();
        List<String> texts = texts(information);
        assertTrue(texts.toString(), texts.containsAll(List.of("蜀九香火锅（春熙路店）", "锦江区春熙路南段8号", "10:00-23:00", "028-86660001")));

        // item1 opens the map screen, whose marker must be the only one and must sit at the shop's
        // coordinates to within 1e-9.
        click(information.findViewById(R.id.item1));
        MapActivity map = open(information, MapActivity.class);
        MapView mapView = (MapView) map.findViewById(me.quaralin.wawa.map.R.id.hotspot_map);
        List<Marker> markers = mapView.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(30.657, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(104.0812, markers.get(0).getPosition().longitude, 1e-9);
        assertTrue(texts(map).containsAll(List.of("蜀九香火锅（春熙路店）", "锦江区春熙路南段8号")));
    }

    @Test
    public void diallingOffersTheShopsNumber() {
        DetailInformationActivity information = shopInformation();
        // item4 starts a dial intent rather than a call, so the number is only offered; the tel:
        // URI is built from contactNumber.
        click(information.findViewById(R.id.item4));
        Intent dial = shadowOf(information).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86660001", dial.getDataString());
    }

    @Test
    public void anUnknownTopicLeavesTheListEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", "no-such-topic").putExtra("tagcod", "001").putExtra("title", "今夜吃火锅");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // No text is expected to appear, so instead of polling, the test lets the main looper run
        // for one simulated second and then checks that no adapter was ever set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.recyclerview);
        assertEquals(null, list.getAdapter());
    }
}
