/*
 * Backs a paged list of income records that needs only a RestClient and no city, account or
 * analytics context. The pages object requests blocks of 10 through getIncomeRecord, and its
 * content stream is mapped into IncomeRecordItemViewModel rows. The fragment starts with
 * loadFirstPage and continues with loadNextPageOnDemand on the same pages object.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.IncomeRecordInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 收益页面
 */
public class IncomeRecordListViewModel implements PaginatedListFragment.PaginatedListViewModel<IncomeRecordItemViewModel> {

    private RestClient restClient;

    public IncomeRecordListViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * Receives pages, the RecyclerView and the layout manager on each call.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<IncomeRecordInfo> pages = new Paginated<IncomeRecordInfo>() {

        // Multiplies the page by 10 and passes 10 as the count, so page 3 sends 30 and 10.
        // restClient is read here at request time, after the constructor has set it.
        @Override
        protected Observable<? extends Page<IncomeRecordInfo>> getPageObservable(int page) {
            return restClient.getIncomeRecord(
                    page * 10,
                    10);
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
    public Observable<IncomeRecordItemViewModel> getListItemViewModelObservable() {
        // Maps each record into one item view model without filtering or reordering.
        return pages.getContentObservable().map(new Func1<IncomeRecordInfo, IncomeRecordItemViewModel>() {
           @Override
           public IncomeRecordItemViewModel call(IncomeRecordInfo incomeRecordInfo) {
               return new IncomeRecordItemViewModel(incomeRecordInfo);
           }
        });
    }
}
