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
 * Supplies the paged bonus list, with each income-share entry wrapped in an
 * IncomeShareItemViewModel. Pages come from RestClient.getBonus; loadFirstPage starts paging and
 * loadNextPageOnDemand lets the shared loader fetch further pages as the list scrolls.
 */
public class BonusViewModel implements PaginatedListFragment.PaginatedListViewModel<IncomeShareItemViewModel> {
    private RestClient restClient;

    public BonusViewModel(RestClient restClient) {
        this.restClient = restClient;
    }

    PaginatedListLoader loader = new PaginatedListLoader();

    Paginated<IncomeShareInfo> pages = new Paginated<IncomeShareInfo>() {
        @Override
        protected Observable<? extends Page<IncomeShareInfo>> getPageObservable(int page) {
            // Page size is fixed at ten, so page 0 passes 0 and 10 and page 2 passes 20 and 10.
            return restClient.getBonus(page * 10, 10);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // Returns the loader's verdict. It shares the same pages object with loadFirstPage, so
        // both advance the same paging.
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<IncomeShareItemViewModel> getListItemViewModelObservable() {
        // A new item view model is built for each entry as it is emitted; nothing is cached here.
        return pages.getContentObservable().map(new Func1<IncomeShareInfo, IncomeShareItemViewModel>() {
            @Override
            public IncomeShareItemViewModel call(IncomeShareInfo incomeShareInfo) {
                return new IncomeShareItemViewModel(incomeShareInfo);
            }
        });
    }
}
