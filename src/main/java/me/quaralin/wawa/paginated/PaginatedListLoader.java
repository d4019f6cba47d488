/*
 * Decides, on each scroll check, whether to ask a Paginated for one more page. It remembers the
 * loaded count at its last request, so each loaded page triggers at most one request; that count
 * is kept per instance, so each list needs its own loader.
 */
package me.quaralin.wawa.paginated;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks a Paginated for its next page when the last rows of the list come into view, once per
 * loaded page.
 */
public class PaginatedListLoader {
    /** Rows from the end at which the next page is requested. */
    private static final int THRESHOLD = 2;

    /** Loaded count at the last request; the next request waits until it has grown. */
    private int requestedAt = -1;

    /**
     * @return true if the next page was requested
     */
    public boolean loadNextPageIfNecessary(RecyclerView recyclerView, Paginated<?> pages,
                                           LinearLayoutManager layoutManager) {
        int loaded = pages.getLoadedCount();
        int itemCount = layoutManager.getItemCount();
        // The first page is loaded by the list model itself; a later one only once the rows of
        // the loaded pages are all shown and the last of them come into view.
        if (itemCount == 0 || loaded == requestedAt || itemCount < loaded
                || layoutManager.findLastVisibleItemPosition() < itemCount - THRESHOLD) {
            return false;
        }
        // This is recorded before nextPage is called, so a call that returns false is not retried
        // until the loaded count changes.
        requestedAt = loaded;
        return pages.nextPage();
    }
}
