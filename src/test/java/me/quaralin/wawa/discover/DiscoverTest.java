package me.quaralin.wawa.discover;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.BdArticleActivity;
import me.quaralin.wawa.activity.DetailInformationActivity;
import me.quaralin.wawa.activity.HandpickActivity;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.MapActivity;
import me.quaralin.wawa.activity.TopicDetailActivity;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover: a topic with its articles, a business district's and a handpick tag's articles, a
 * shop's information with its map and dialling, against the backend stand-in.
 */
@Config(qualifiers = "w360dp-h640dp")
public class DiscoverTest extends AppTestBase {

    /**
     * ButterKnife's click debounce is one static flag that a posted runnable sets again; a click
     * whose runnable a former test's looper reset dropped would swallow every later click.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The device stands in Chengdu: the AMap stand-in reports Android's last known location. */
    @Before
    public void inChengdu() {
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6586);
        here.setLongitude(104.0647);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** From the launcher to the main screen's discover tab, once its districts show. */
    private static MainActivity discoverTab() {
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(logon).getNextStartedActivity()) != null;
        });
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.main_content)).getAdapter() != null);
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem2));
        waitForText(main, "春熙路");
        return main;
    }

    private static void waitForText(final Activity activity, final String text) {
        waitFor(() -> {
            StartRun.frame(activity);
            return StartRun.texts(activity.getWindow().getDecorView()).contains(text);
        });
    }

    private static List<String> texts(Activity activity) {
        return StartRun.texts(activity.getWindow().getDecorView());
    }

    /** The shown view whose text is the given one. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void topicOpensWithItsArticles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", "tp2").putExtra("tagcod", "003").putExtra("title", "周末去哪儿")
                .putExtra("date", 1449900000000L);
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        waitForText(topic, "周末带娃去哪儿");
        List<String> texts = texts(topic);
        assertTrue(texts.toString(), texts.contains("周末去哪儿") && texts.contains("成都周边一日游：青城山"));
        assertFalse(texts.contains("春熙路深夜火锅指南"));

        click(row(withText(topic.getWindow().getDecorView(), "周末带娃去哪儿")));
        Intent article = shadowOf(topic).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a3", article.getStringExtra("id"));
    }

    @Test
    public void businessDistrictListsItsArticles() {
        MainActivity main = discoverTab();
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
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgHandpick).performClick();
        HandpickActivity handpick = open(main, HandpickActivity.class);
        waitForText(handpick, "宽窄巷子里的一杯手冲");
        List<String> texts = texts(handpick);
        assertTrue(texts.contains("咖啡"));
        assertFalse(texts.contains("春熙路深夜火锅指南"));
    }

    /** The shop's information as the article screen hands it on (GeoJSON order, [lng, lat]). */
    private static DetailInformationActivity shopInformation() {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.recyclerview);
        assertEquals(null, list.getAdapter());
    }
}
