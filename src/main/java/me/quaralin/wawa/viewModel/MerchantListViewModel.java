/*
 * Backs a paged merchant list for one city, narrowed by scope, filter and assort and placed by a
 * GeoPoint. The pages object sends all of these with blocks of 10 and logs an analytics event for
 * each request. Each MerchantInfo is wrapped in a MerchantItemViewModel, but the stream is typed
 * as ListItemViewModel so rows can report different view types. The fragment starts with
 * loadFirstPage and then calls loadNextPageOnDemand on the same pages object.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.MerchantInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 商家列表
 */
public class MerchantListViewModel implements PaginatedListFragment.PaginatedListViewModel<ListItemViewModel> {

    private String cityId;
    private String scope;
    private String filter;
    private String assort;
    private GeoPoint geoPoint;
    private RestClient restClient;
    private Context context;

    /**
     * Takes four Strings in a row (cityId, scope, filter, assort); swapping two of them still
     * compiles but sends the wrong query.
     */
    public MerchantListViewModel(String cityId, String scope, String filter,String assort,GeoPoint geoPoint, RestClient restClient, Context context) {
        this.geoPoint = geoPoint;
        this.restClient = restClient;
        this.context = context;
        this.cityId = cityId;
        this.scope = scope;
        this.filter = filter;
        this.assort = assort;
    }

    /**
     * Gets pages and the view objects passed in on every call.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<MerchantInfo> pages = new Paginated<MerchantInfo>() {

        // Reads geoPoint's latitude and longitude on every request, so a null geoPoint throws
        // NullPointerException only when a page is requested, not in the constructor. Page 2 sends
        // 20 and 10.
        @Override
        protected Observable<? extends Page<MerchantInfo>> getPageObservable(int page) {
            MobclickAgent.onEvent(context, "homePage_moreTopics_slide");
            return restClient.getMerchant(cityId, scope, filter,assort,geoPoint.latitude,geoPoint.longitude,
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
    public Observable<ListItemViewModel> getListItemViewModelObservable() {
        // The function's return type is ListItemViewModel, which matches the interface's type
        // parameter. Each row still carries its merchant's own view type.
        return pages.getContentObservable().map(new Func1<MerchantInfo, ListItemViewModel>() {
            @Override
            public ListItemViewModel call(MerchantInfo merchantInfo) {
                return new MerchantItemViewModel(merchantInfo);
            }
        });
    }
}
