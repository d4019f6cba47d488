/*
 * Backs a paged list of share income entries that needs only a RestClient. The pages object
 * requests blocks of 10 through getIncomeCount, and its content is mapped into
 * IncomeShareItemViewModel rows. The fragment starts with loadFirstPage, then pulls more pages
 * through loadNextPageOnDemand, which shares the same pages object.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.IncomeShareInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 分享红包数
 */
public class IncomeShareViewModel implements PaginatedListFragment.PaginatedListViewModel<IncomeShareItemViewModel> {

    private RestClient restClient;

    public IncomeShareViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * Gets pages and the view objects passed in on each call.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<IncomeShareInfo> pages = new Paginated<IncomeShareInfo>() {

        // Page 1 sends 10 and 10, and page 3 sends 30 and 10. The multiplier and the count must
        // stay equal.
        @Override
        protected Observable<? extends Page<IncomeShareInfo>> getPageObservable(int page) {
            return restClient.getIncomeCount(page * 10, 10);
        }

    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<IncomeShareItemViewModel> getListItemViewModelObservable() {
        // Maps each IncomeShareInfo to one row, in order.
        return pages.getContentObservable().map(new Func1<IncomeShareInfo, IncomeShareItemViewModel>() {
           @Override
           public IncomeShareItemViewModel call(IncomeShareInfo incomeShareInfo) {
               return new IncomeShareItemViewModel(incomeShareInfo);
           }
        });
    }
}
