/*
 * Supplies a paginated list fragment with system-message rows fetched page by page from
 * RestClient. pages builds each page request and keeps the loaded content. loader decides on
 * scroll whether another page is due. getListItemViewModelObservable wraps each message in a
 * SysMessageItemViewModel. loadFirstPage starts the sequence that later scroll-driven calls
 * continue.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.SysMessagesInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class SysMessageViewModel implements PaginatedListFragment.PaginatedListViewModel<SysMessageItemViewModel> {

    private RestClient restClient;

    public SysMessageViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * Loader class used to conveniently keep track of the pagination loading state
     */
    PaginatedListLoader loader = new PaginatedListLoader();

    /**
     * The Paginated helper class will manage loading the pages asynchronously and holds the list of loaded pages
     */
    Paginated<SysMessagesInfo> pages = new Paginated<SysMessagesInfo>() {
        @Override
        protected Observable<? extends Page<SysMessagesInfo>> getPageObservable(int page) {
            // Ten messages per page: the first argument advances in steps of ten, so page 3 asks
            // with 30 and 10.
            return restClient.getSysMessages(page*10, 10);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView,
                                        LinearLayoutManager layoutManager) {

        // ask loader to append page if needed
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<SysMessageItemViewModel> getListItemViewModelObservable() {
        // Each loaded SysMessagesInfo becomes its own item view model, one to one and in the order
        // the content observable emits.
        return pages.getContentObservable().map(new Func1<SysMessagesInfo, SysMessageItemViewModel>() {
            @Override
            public SysMessageItemViewModel call(SysMessagesInfo sysMessagesInfo) {
                return new SysMessageItemViewModel(sysMessagesInfo);
            }
        });
    }

}
