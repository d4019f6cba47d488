/*
 * Backs a paged list of favorite entries for one city. The pages object fetches each page from
 * RestClient in blocks of 10 and logs an analytics event for every request. Its content stream is
 * mapped into item view models. The fragment starts loading with loadFirstPage and continues with
 * loadNextPageOnDemand, and both advance the same pages object.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.FavoriteInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 我的收藏列表
 */
public class FavoriteListViewModel implements PaginatedListFragment.PaginatedListViewModel<FavoriteItemViewModel> {

    private String cityId;
    private RestClient restClient;
    private Context context;

    public FavoriteListViewModel(String cityId, RestClient restClient, Context context) {
        this.cityId = cityId;
        this.restClient = restClient;
        this.context = context;
    }

    /**
     * Holds no list data itself; pages and the view objects are passed in on every call, so one
     * loader per model is enough.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<FavoriteInfo> pages = new Paginated<FavoriteInfo>() {

        // Reads cityId, restClient and context when a page is requested, not when this anonymous
        // class is created, so they are set by the time it runs. Page 2 sends 20 and 10; the
        // multiplier and the count must stay equal or pages overlap or skip.
        @Override
        protected Observable<? extends Page<FavoriteInfo>> getPageObservable(int page) {
            MobclickAgent.onEvent(context, "collections_moreArticles_slide");
            return restClient.getFavorite(cityId, page * 10,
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
    public Observable<FavoriteItemViewModel> getListItemViewModelObservable() {
        // Wraps each FavoriteInfo in one FavoriteItemViewModel, keeping the stream's order.
        return pages.getContentObservable().map(new Func1<FavoriteInfo, FavoriteItemViewModel>() {
            @Override
            public FavoriteItemViewModel call(FavoriteInfo favoriteInfo) {
                return new FavoriteItemViewModel(favoriteInfo);
            }
        });
    }
}
