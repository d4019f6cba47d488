/*
 * Supplies a paged list of articles for a business district, queried by city id, the dbId value
 * and a location. The pages object requests each page from RestClient, loadFirstPage and
 * loadNextPageOnDemand drive it, and getListItemViewModelObservable wraps each result in a
 * BusinessDistrictItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.BusinessDistrictInfo;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class BusinessDistrictListViewModel implements PaginatedListFragment.PaginatedListViewModel<BusinessDistrictItemViewModel> {
    PaginatedListLoader loader = new PaginatedListLoader();
    private String cityId;
    private String dbId;
    private GeoPoint geoPoint;
    private RestClient restClient;
    private Context context;

    /**
     * Declared before the constructor, but it reads cityId, dbId, geoPoint, restClient and context
     * only when a page is fetched, after the constructor has set them.
     */
    Paginated<BusinessDistrictInfo> pages = new Paginated<BusinessDistrictInfo>() {
        @Override
        protected Observable<? extends Page<BusinessDistrictInfo>> getPageObservable(int page) {
            // A slide event is logged for every page requested.
            MobclickAgent.onEvent(context, "businessCircle_moreArticles_slide");
            // geoPoint is read on every request, so a null point throws here at fetch time, not at
            // construction. Pages hold ten, so page 1 passes 10 and 10.
            return restClient.getBusinessDistrictArticles(cityId, dbId, geoPoint.latitude, geoPoint.longitude, page * 10, 10);
        }
    };

    public BusinessDistrictListViewModel(String cityId, String dbId, GeoPoint geoPoint, RestClient restClient, Context context) {
        this.cityId = cityId;
        this.dbId = dbId;
        this.geoPoint = geoPoint;
        this.restClient = restClient;
        this.context = context;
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
    public Observable<BusinessDistrictItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable().map(new Func1<BusinessDistrictInfo, BusinessDistrictItemViewModel>() {
            @Override
            public BusinessDistrictItemViewModel call(BusinessDistrictInfo businessDistrictInfo) {
                return new BusinessDistrictItemViewModel(businessDistrictInfo);
            }
        });
    }
}
