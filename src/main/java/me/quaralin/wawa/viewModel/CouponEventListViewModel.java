/*
 * Supplies the paged coupon events for one city. The pages object fetches each page, with the city
 * id, through RestClient.getCouponEvent. loadFirstPage starts paging, loadNextPageOnDemand lets
 * the shared loader fetch more while scrolling, and each event becomes a CouponEventItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.CouponEventInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class CouponEventListViewModel implements PaginatedListFragment.PaginatedListViewModel<CouponEventItemViewModel> {
    PaginatedListLoader loader = new PaginatedListLoader();
    private RestClient restClient;
    private String cityId;

    /**
     * Reads restClient and cityId when a page is requested, by which time the constructor has set
     * them.
     */
    Paginated<CouponEventInfo> pages = new Paginated<CouponEventInfo>() {
        @Override
        protected Observable<? extends Page<CouponEventInfo>> getPageObservable(int page) {
            // The city id is the same for every page and only the numbers change, ten per page, so
            // page 2 passes 20 and 10.
            return restClient.getCouponEvent(cityId, page * 10, 10);
        }
    };

    public CouponEventListViewModel(RestClient restClient, String cityId) {
        this.restClient = restClient;
        this.cityId = cityId;
    }

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<CouponEventItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable().map(new Func1<CouponEventInfo, CouponEventItemViewModel>() {
            @Override
            public CouponEventItemViewModel call(CouponEventInfo couponEventInfo) {
                return new CouponEventItemViewModel(couponEventInfo);
            }
        });
    }
}
