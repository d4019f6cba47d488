/*
 * Supplies a paged list of one account's articles. The pages object fetches each page through
 * RestClient. loadFirstPage starts paging, loadNextPageOnDemand lets the shared loader decide from
 * the scroll state whether to fetch more, and getListItemViewModelObservable wraps every loaded
 * article in an ArticleItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.ArticleInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class ArticleListViewModel implements PaginatedListFragment.PaginatedListViewModel<ArticleItemViewModel> {
    private String accountId;
    private RestClient restClient;
    private Context context;

    public ArticleListViewModel(String accountId, RestClient restClient, Context context) {
        this.accountId = accountId;
        this.restClient = restClient;
        this.context = context;
    }

    PaginatedListLoader loader = new PaginatedListLoader();

    /**
     * Reads accountId, restClient and context only when a page is requested, so the constructor
     * has filled them in by then, even though this initializer runs before the constructor body.
     */
    Paginated<ArticleInfo> pages = new Paginated<ArticleInfo>() {
        @Override
        protected Observable<? extends Page<ArticleInfo>> getPageObservable(int page) {
            // Logs a slide event for each page requested here.
            MobclickAgent.onEvent(context, "userProfile_moreArticles_slide");
            // Page size is fixed at ten, so page 3 passes 30 and 10; changing the size means
            // changing both numbers together.
            return restClient.getArticleByAccountId(accountId, page * 10, 10);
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
    public Observable<ArticleItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable().map(new Func1<ArticleInfo, ArticleItemViewModel>() {
            @Override
            public ArticleItemViewModel call(ArticleInfo articleInfo) {
                return new ArticleItemViewModel(articleInfo);
            }
        });
    }
}
