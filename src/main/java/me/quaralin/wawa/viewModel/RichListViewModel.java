/*
 * Feeds a paginated list of RichInfo records for one city. The anonymous Paginated subclass
 * requests pages of 20 from the RestClient. The PaginatedListLoader triggers further pages as the
 * user scrolls. Each record that arrives on the content stream is wrapped in a RichItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.RichInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class RichListViewModel implements PaginatedListFragment.PaginatedListViewModel<RichItemViewModel>{

    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    private String cityId;

    public RichListViewModel(RestClient restClient, String cityId){
        this.restClient = restClient;
        this.cityId = cityId;
    }

    Paginated<RichInfo> pages = new Paginated<RichInfo>() {
        @Override
        protected Observable<? extends Page<RichInfo>> getPageObservable(int pageIndex) {
            // Pages hold 20 records here, so index 3 gives offset 60 and limit 20. The multiplier
            // and the limit must stay equal, or records are skipped or repeated between pages.
            return restClient.getRichPageInfo(cityId,pageIndex*20, 20);
        }
    };

    @Override
    public boolean loadFirstPage() {
        // The first load goes through the same nextPage path that the scroll loader uses later.
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView rv, LinearLayoutManager llm) {
        return loader.loadNextPageIfNecessary(rv, pages, llm);
    }
    @Override
    public Observable<RichItemViewModel> getListItemViewModelObservable() {
        // Each RichInfo emitted by the shared content stream becomes one item view model, in
        // arrival order.
        return pages.getContentObservable()
                .map(new Func1<RichInfo, RichItemViewModel>() {
                    @Override
                    public RichItemViewModel call(RichInfo richInfo) {
                        return new RichItemViewModel(richInfo);
                    }
                });
    }

}
