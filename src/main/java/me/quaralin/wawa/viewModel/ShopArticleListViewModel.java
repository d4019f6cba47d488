/*
 * Feeds a paginated list of one shop's articles, which are delivered as HandpickInfo records. The
 * anonymous Paginated subclass asks the RestClient for pages of 10 by shop id. The
 * PaginatedListLoader requests further pages while scrolling. Each record becomes a
 * ShopArticleItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.HandpickInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class ShopArticleListViewModel implements PaginatedListFragment.PaginatedListViewModel<ShopArticleItemViewModel> {

    private String shopId;
    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();

    public ShopArticleListViewModel(RestClient restClient, String shopId) {
        this.shopId = shopId;
        this.restClient = restClient;
    }

    Paginated<HandpickInfo> pages = new Paginated<HandpickInfo>() {
        @Override
        protected Observable<? extends Page<HandpickInfo>> getPageObservable(int pageIndex) {
            // The offset is pageIndex times 10 with a limit of 10, so index 2 fetches articles 20
            // to 29 of this shop.
            return restClient.getShopArticle(shopId,pageIndex*10, 10);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView rv, LinearLayoutManager llm) {
        // Whether a fetch happens depends on the loader and the current state of the RecyclerView
        // and layout manager passed in.
        return loader.loadNextPageIfNecessary(rv, pages, llm);
    }

    @Override
    public Observable<ShopArticleItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable()
                .map(new Func1<HandpickInfo, ShopArticleItemViewModel>() {
                    @Override
                    public ShopArticleItemViewModel call(HandpickInfo handpickInfo) {
                        return new ShopArticleItemViewModel(handpickInfo);
                    }
                });
    }
}
