/*
 * Provides a paginated list fragment with cash bill records, fetched ten per page from RestClient,
 * as WithdrawalRecordItemViewModel rows. pages holds the loaded bills and builds each request.
 * loader asks it for another page when the scroll position calls for one. The content observable
 * is mapped into item view models.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.CashBillsInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class WithdrawalRecordViewModel implements PaginatedListFragment.PaginatedListViewModel<WithdrawalRecordItemViewModel> {
    private RestClient restClient;

    public WithdrawalRecordViewModel(RestClient restClient) {
        this.restClient = restClient;
    }
    PaginatedListLoader loader = new PaginatedListLoader();
    Paginated<CashBillsInfo> pages = new Paginated<CashBillsInfo>() {
        @Override
        protected Observable<? extends Page<CashBillsInfo>> getPageObservable(int page) {
            // The first argument moves in steps of ten: page 5 sends 50 and 10.
            return restClient.getCashBills(page * 10, 10);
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
    public Observable<WithdrawalRecordItemViewModel> getListItemViewModelObservable() {
        // Each bill maps to exactly one row, in emission order.
        return pages.getContentObservable().map(new Func1<CashBillsInfo, WithdrawalRecordItemViewModel>() {
            @Override
            public WithdrawalRecordItemViewModel call(CashBillsInfo cashBillsInfo) {
                return new WithdrawalRecordItemViewModel(cashBillsInfo);
            }
        });
    }
}
