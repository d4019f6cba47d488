/*
 * Feeds a paginated list of SnapUpInfo entries for one city. The anonymous Paginated subclass
 * requests pages of 10 from the RestClient. The PaginatedListLoader loads more as the user
 * scrolls. Each entry is mapped to a SnapUPItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.SnapUpInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class SnapUpListViewModel implements PaginatedListFragment.PaginatedListViewModel<SnapUPItemViewModel>{
    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    private String cityId;

    public SnapUpListViewModel(RestClient restClient, String cityId) {
        this.restClient = restClient;
        this.cityId = cityId;
    }

    /**
     * cityId is read when each page is requested, after the constructor has stored it.
     */
    Paginated<SnapUpInfo> pages = new Paginated<SnapUpInfo>() {
        @Override
        protected Observable<? extends Page<SnapUpInfo>> getPageObservable(int pageIndex) {
            // The offset is pageIndex times 10 with a limit of 10, so index 1 asks for entries 10
            // to 19.
            return restClient.getSnapUp(cityId,pageIndex*10, 10);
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
    public Observable<SnapUPItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable()
                .map(new Func1<SnapUpInfo, SnapUPItemViewModel>() {
                    @Override
                    public SnapUPItemViewModel call(SnapUpInfo snapUpInfo) {
                        return new SnapUPItemViewModel(snapUpInfo);
                    }
                });
    }
}
