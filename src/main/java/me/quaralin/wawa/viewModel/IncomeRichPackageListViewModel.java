/*
 * Backs a paged list of cash history entries. The pages object asks getCashHistory for blocks of
 * 10 and also passes the page itself. Its content stream is mapped into
 * IncomeRichPackageItemViewModel rows. loadFirstPage and loadNextPageOnDemand both advance the
 * same pages object, so the fragment starts with the first and keeps calling the second while the
 * list scrolls.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.CashHistorInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 收益页面的红包
 */
public class IncomeRichPackageListViewModel implements PaginatedListFragment.PaginatedListViewModel<IncomeRichPackageItemViewModel> {

    private RestClient restClient;
    private Context context;

    public IncomeRichPackageListViewModel(RestClient restClient, Context context) {
        this.restClient = restClient;
        this.context = context;
    }

    /**
     * Takes this model's pages on every call, so the loader keeps no reference of its own.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<CashHistorInfo> pages = new Paginated<CashHistorInfo>() {

        // Sends three values: page times 10, the count 10, and the raw page. Page 2 sends 20, 10
        // and 2. If the block size changes, both the multiplier and the count must change
        // together.
        @Override
        protected Observable<? extends Page<CashHistorInfo>> getPageObservable(int page) {
            return restClient.getCashHistory(
                    page * 10,
                    10,
                    page);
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
    public Observable<IncomeRichPackageItemViewModel> getListItemViewModelObservable() {
        // Turns each CashHistorInfo into one row view model, preserving order.
        return pages.getContentObservable().map(new Func1<CashHistorInfo, IncomeRichPackageItemViewModel>() {
            @Override
            public IncomeRichPackageItemViewModel call(CashHistorInfo cashHistorInfo) {
                return new IncomeRichPackageItemViewModel(cashHistorInfo);
            }
        });
    }
}
