/*
 * Loads treasure history from RestClient, ten entries per page, and exposes it to a paginated list
 * fragment as TreasureRecordItemViewModel rows. loadFirstPage and the scroll-driven
 * loadNextPageOnDemand both advance the same pages object, which holds everything loaded so far.
 * The content observable is mapped entry by entry into item view models.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.TreasureHistoryInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * “我”的抽奖记录页面对应的后台服务层次对象
 */
public class TreasureRecordViewModel implements PaginatedListFragment.PaginatedListViewModel<TreasureRecordItemViewModel> {


    private RestClient restClient;

    public TreasureRecordViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * Loader class used to conveniently keep track of the pagination loading state
     */
    PaginatedListLoader loader = new PaginatedListLoader();

    /**
     * The Paginated helper class will manage loading the pages asynchronously and holds the list of loaded pages
     */
    Paginated<TreasureHistoryInfo> pages = new Paginated<TreasureHistoryInfo>() {
        @Override
        protected Observable<? extends Page<TreasureHistoryInfo>> getPageObservable(int page) {
            // No account id is passed here; only the position arguments vary, e.g. page 4 sends 40
            // and 10.
            return restClient.getTreasureHistory(page*10, 10);
        }
    };

    @Override
    public boolean loadFirstPage() {
        // The return value comes straight from nextPage, so its meaning is whatever Paginated
        // reports.
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView,
                                        LinearLayoutManager layoutManager) {

        // ask loader to append page if needed
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<TreasureRecordItemViewModel> getListItemViewModelObservable() {
        // One item view model per history entry.
        return pages.getContentObservable().map(new Func1<TreasureHistoryInfo, TreasureRecordItemViewModel>() {
            @Override
            public TreasureRecordItemViewModel call(TreasureHistoryInfo treasureHistoryInfo) {
                return new TreasureRecordItemViewModel(treasureHistoryInfo);
            }
        });
    }

}
