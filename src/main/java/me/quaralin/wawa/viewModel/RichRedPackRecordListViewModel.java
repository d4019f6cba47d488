/*
 * Feeds a paginated list of RichRedPackRecordInfo entries that takes no filter parameters. The
 * anonymous Paginated subclass asks the RestClient for pages of 10, and the PaginatedListLoader
 * requests more pages while scrolling. Each record is wrapped in a RichRedPackRecordItemViewModel
 * for the list fragment.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.RichRedPackRecordInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class RichRedPackRecordListViewModel implements PaginatedListFragment.PaginatedListViewModel<RichRedPackRecordItemViewModel>{

    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();

    public RichRedPackRecordListViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * This class reads restClient only when a page is fetched, so the constructor has assigned it
     * by then, even though this initializer runs before the constructor body.
     */
    Paginated<RichRedPackRecordInfo> pages = new Paginated<RichRedPackRecordInfo>() {
        @Override
        protected Observable<? extends Page<RichRedPackRecordInfo>> getPageObservable(int pageIndex) {
            // The offset is pageIndex times 10 with a limit of 10, so index 1 fetches records 10
            // to 19.
            return restClient.getRichRedPackRecord(pageIndex*10, 10);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView rv, LinearLayoutManager llm) {
        return loader.loadNextPageIfNecessary(rv, pages, llm);
    }
    @Override
    public Observable<RichRedPackRecordItemViewModel> getListItemViewModelObservable() {
        // Mapping one to one keeps the item order the same as the order the server returns.
        return pages.getContentObservable()
                .map(new Func1<RichRedPackRecordInfo, RichRedPackRecordItemViewModel>() {
                    @Override
                    public RichRedPackRecordItemViewModel call(RichRedPackRecordInfo richRedPackRecordInfo) {
                        return new RichRedPackRecordItemViewModel(richRedPackRecordInfo);
                    }
                });
    }

}
