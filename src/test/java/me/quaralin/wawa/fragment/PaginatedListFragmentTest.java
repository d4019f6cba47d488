/*
 * Checks paging at two levels. One test drives HandpickActivity against a backend restarted on
 * enlarged data, where scrolling to the last row loads the second page. The other drives
 * PaginatedListLoader directly, with a scripted Paginated and a layout manager whose row count and
 * last visible row are set by hand, and traces which page numbers are requested.
 */
package me.quaralin.wawa.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.activity.HandpickActivity;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paginated list shows the first page, loads the next one as its end comes into view, and stops after an empty page. */
public class PaginatedListFragmentTest extends AppTestBase {

    /** Seven Chengdu articles under the hotpot tag: pages of 5, 2 and then an empty one. */
    @BeforeClass
    public static void sevenHotpotArticles() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // Reads the shared seed data, appends six copies of its first article with ids more0 to
        // more5 and numbered titles, and writes the result to a temporary file that is deleted
        // when the JVM exits.
        ObjectNode data = (ObjectNode) json.readTree(new File("stubs/server/backend/data.json"));
        ArrayNode articles = (ArrayNode) data.get("articles");
        for (int i = 0; i < 6; i++) {
            articles.add(((ObjectNode) articles.get(0).deepCopy()).put("id", "more" + i).put("title", "火锅 " + i));
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        json.writeValue(file, data);
        // The running backend is stopped first. A new one is then started on that file, and its
        // endpoint and version API are published as the wawa.* system properties.
        stopBackend();
        backend = Backend.start(0, file.getPath());
        System.setProperty("wawa.endpoint", backend.endpoint());
        System.setProperty("wawa.versionApi", backend.versionApi());
    }

    @Test
    public void handpickListLoadsPageByPageAsItIsScrolled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandpickActivity.class)
                .putExtra("tagId", "t-hotpot").putExtra("tag", "火锅");
        HandpickActivity activity = Robolectric.buildActivity(HandpickActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(android.R.id.list);

        // The first page holds five rows. Scrolling to index 4 puts the last of them in view, the
        // looper runs 100 ms so the scroll is handled, and the second page brings the count to
        // seven.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void loaderAsksOncePerShownPageAndNoMoreAfterAnEmptyPage() {
        final List<Integer> asked = new ArrayList<>();
        Paginated<String> pages = new Paginated<String>() {
            @Override
            protected Observable<Page<String>> getPageObservable(int pageNo) {
                asked.add(pageNo);
                // Pages 0 and 1 have five rows each and page 2 and later have none; every request
                // is recorded in asked.
                return Observable.just(page(pageNo < 2 ? 5 : 0));
            }
        };
        // Subscribing and then calling nextPage once loads page 0 before the loader is consulted.
        pages.getContentObservable().subscribe();
        pages.nextPage();
        RowsInView rows = new RowsInView();
        PaginatedListLoader loader = new PaginatedListLoader();

        // Trace: at 5 rows with row 1 last visible, the end is not in view, so false. With row 4
        // visible, page 1 is requested and true is returned; asking again at the same 5 rows gives
        // false. At 10 rows with row 9 visible, page 2 is requested; the same 10 rows again give
        // false.
        rows.set(5, 1);
        assertFalse("end not in view", loader.loadNextPageIfNecessary(null, pages, rows));
        rows.set(5, 4);
        assertTrue(loader.loadNextPageIfNecessary(null, pages, rows));
        assertFalse("next page not shown yet", loader.loadNextPageIfNecessary(null, pages, rows));
        rows.set(10, 9);
        assertTrue(loader.loadNextPageIfNecessary(null, pages, rows));
        assertFalse("same loaded count", loader.loadNextPageIfNecessary(null, pages, rows));
        // Page 2 came back empty, so this nextPage requests nothing and asked stays 0, 1, 2.
        pages.nextPage();
        assertEquals(List.of(0, 1, 2), asked);
    }

    private static Page<String> page(final int size) {
        return new Page<String>() {
            @Override
            public List<String> getContentList() {
                return Collections.nCopies(size, "row");
            }

            @Override
            public int getTotalCount() {
                // With no finite total, the empty page is the only end signal this test gives.
                return Integer.MAX_VALUE;
            }
        };
    }

    /** Layout manager reporting a given row count and last visible row. */
    private static class RowsInView extends LinearLayoutManager {
        int count, last;

        RowsInView() {
            super(RuntimeEnvironment.getApplication());
        }

        void set(int count, int last) {
            this.count = count;
            this.last = last;
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }
    }
}
