/*
 * Rewrites the backend's data file so a hotpot search finds more topics and articles than fit on
 * one page, then restarts the backend on that file before any test runs. Each test searches on the
 * search screen and taps "more" under one results header. It checks the extras of the intent that
 * tap starts, then builds that "more" screen from the intent. It scrolls the list to make it load
 * its next page and checks that it stops growing once every match is shown.
 */
package me.quaralin.wawa.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import backend.Backend;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.SearchActivity;
import me.quaralin.wawa.activity.SearchMoreArticileActivity;
import me.quaralin.wawa.activity.SearchMoreTopicActivity;
import me.quaralin.wawa.discover.DiscoverTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "More" under the search results pages through all of the city's matches, ten a page. */
public class SearchMoreTest extends DiscoverTestBase {

    /**
     * Twelve hotpot topics in Chengdu (with tp1), and thirteen hotpot articles (with a1): six say
     * it in the title, six only in their text.
     */
    @BeforeClass
    public static void manyHotpotMatches() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode data = (ObjectNode) json.readTree(new File("stubs/server/backend/data.json"));
        ArrayNode topics = (ArrayNode) data.get("topics"), articles = (ArrayNode) data.get("articles");
        // Eleven deep copies of the first topic, each with its own id, join the original to make
        // the twelve matches the "（12）" header expects; deepCopy keeps the edits off the original
        // node.
        for (int i = 0; i < 11; i++) {
            topics.add(((ObjectNode) topics.get(0).deepCopy()).put("id", "more-tp" + i).put("title", "火锅专题 " + i));
        }
        // Each pass adds two articles, a title match and a text-only match, so six passes plus a1
        // give the thirteen the "（13）" header expects.
        for (int i = 0; i < 6; i++) {
            articles.add(((ObjectNode) articles.get(0).deepCopy()).put("id", "more-a" + i).put("title", "火锅 " + i));
            // Copied from the second article and retitled without the keyword; its paragraphs are
            // replaced by one text paragraph holding the keyword, so only its body matches.
            ObjectNode text = ((ObjectNode) articles.get(1).deepCopy()).put("id", "more-t" + i).put("title", "小吃 " + i);
            text.putArray("paragraphs").addObject().put("type", "text").put("content", "吃完去隔壁吃火锅");
            articles.add(text);
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        json.writeValue(file, data);
        // The old backend is stopped before the new one starts. The app is then pointed at the new
        // one through system properties read back from the running backend.
        stopBackend();
        backend = Backend.start(0, file.getPath());
        System.setProperty("wawa.endpoint", backend.endpoint());
        System.setProperty("wawa.versionApi", backend.versionApi());
    }

    /** Searches hotpot and taps "more" under the header with the given text. */
    private static Intent more(String header) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("火锅");
        click(search.findViewById(R.id.txt_search));
        // The topics header shows only once the results are in, so scrolling before it appears
        // would find nothing.
        waitForText(search, "相关专题（12）");
        ((RecyclerView) search.findViewById(R.id.searchResult)).scrollToPosition(7);
        waitForText(search, header);
        View more = row(withText(search.getWindow().getDecorView(), header)).findViewById(R.id.more);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        // The tap only records the started activity; the caller builds it from the returned
        // intent.
        return shadowOf(search).getNextStartedActivity();
    }

    /**
     * The first page (a header and ten matches) shows; scrolled to its end the list loads the
     * rest, and no more after the last match.
     */
    private static void pagesThrough(final RecyclerView list, int rows) {
        // Eleven rows are the header plus a first page of ten matches.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 11);
        // Scrolling to the last loaded row is what makes the list request the next page.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Rows are the header plus every match, e.g. 1 + 12 = 13 for topics and 1 + 13 = 14 for
        // articles.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.scrollToPosition(rows - 1);
        // After reaching the end the looper runs another second; an unchanged count shows no
        // further page is fetched after the last match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void moreTopicsPagesThroughAllMatches() {
        Intent intent = more("相关专题（12）");
        assertEquals(SearchMoreTopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("火锅", intent.getStringExtra("keyWord"));
        assertEquals(12, intent.getIntExtra("count", 0));
        SearchMoreTopicActivity topics = Robolectric.buildActivity(SearchMoreTopicActivity.class, intent).setup().get();
        pagesThrough((RecyclerView) topics.findViewById(android.R.id.list), 13);
        assertTrue(texts(topics).contains("相关专题"));
    }

    @Test
    public void moreArticlesPagesThroughAllMatchesByTitleAndText() {
        Intent intent = more("相关攻略（13）");
        assertEquals(SearchMoreArticileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(13, intent.getIntExtra("count", 0));
        assertEquals(30.6586, intent.getDoubleExtra("latitude", 0), 1e-9);
        SearchMoreArticileActivity articles = Robolectric.buildActivity(SearchMoreArticileActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) articles.findViewById(android.R.id.list);
        pagesThrough(list, 14);
        // Back at the top, the row "小吃 0" is a text-only match, which shows that matches found
        // only in the body are listed as well.
        list.scrollToPosition(1);
        waitForText(articles, "小吃 0");
    }
}
