/*
 * Feeds the paginated list screen with income records. pages fetches them from getRedpackHistory
 * ten rows at a time, the loader asks for more as the list scrolls, and each record is wrapped as
 * an item view model for the fragment.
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
 * 推广红包收益页面
 */
public class PushRecordViewModel implements PaginatedListFragment.PaginatedListViewModel<IncomeRecordItemViewModel> {

    private RestClient restClient;

    public PushRecordViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    PaginatedListLoader loader = new PaginatedListLoader();

    /**
     * 页码
     */
    Paginated<IncomeRecordInfo> pages = new Paginated<IncomeRecordInfo>() {

        // The anonymous class reads restClient through the outer instance only when a page is
        // requested, which happens after the constructor has set it.
        @Override
        protected Observable<? extends Page<IncomeRecordInfo>> getPageObservable(int page) {
            // Offset is page × 10 and the limit is 10, so page 2 asks for rows 20 to 29. The page
            // size appears twice, and both must change together.
            return restClient.getRedpackHistory(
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
        // The loader judges from the scroll position whether pages should fetch more.
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<IncomeRecordItemViewModel> getListItemViewModelObservable() {
        // Each record becomes exactly one item view model, in the order pages emits them.
        return pages.getContentObservable().map(new Func1<IncomeRecordInfo, IncomeRecordItemViewModel>() {
           @Override
           public IncomeRecordItemViewModel call(IncomeRecordInfo incomeRecordInfo) {
               return new IncomeRecordItemViewModel(incomeRecordInfo);
           }
        });
    }
}
