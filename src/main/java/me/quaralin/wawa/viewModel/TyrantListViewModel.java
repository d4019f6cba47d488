/*
 * Pages through the red-pack records for one city and hands them to a paginated list fragment as
 * TyrantItemViewModel rows. The city id given at construction stays fixed and goes into every
 * request. Each request also logs an analytics event. The loader pulls more pages as the list
 * scrolls, and the content observable is wrapped item by item.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.RichmanRedpacksInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class TyrantListViewModel implements PaginatedListFragment.PaginatedListViewModel<TyrantItemViewModel> {
    private String cityId;
    private RestClient restClient;
    /**
     * Needed only as the context for the analytics event below.
     */
    private Context context;
    public TyrantListViewModel(String cityId,RestClient restClient,Context context) {
        this.cityId = cityId;
        this.restClient = restClient;
        this.context=context;
    }
    PaginatedListLoader loader = new PaginatedListLoader();
    Paginated<RichmanRedpacksInfo> pages = new Paginated<RichmanRedpacksInfo>() {
        @Override
        protected Observable<? extends Page<RichmanRedpacksInfo>> getPageObservable(int page) {
            MobclickAgent.onEvent(context,"userProfile_moreArticles_slide");
            // Ten records per page; page 1 sends the city id with 10 and 10, page 2 with 20 and
            // 10.
            return restClient.getRichmanRedpacks(cityId,page*10, 10);        }
    };
    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        return loader.loadNextPageIfNecessary(recyclerView,pages,layoutManager);
    }

    @Override
    public Observable<TyrantItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable().map(new Func1<RichmanRedpacksInfo, TyrantItemViewModel>() {
            @Override
            public TyrantItemViewModel call(RichmanRedpacksInfo TyrantContent) {
                return new TyrantItemViewModel(TyrantContent);
            }
        });
    }
}
