/*
 * Feeds a paginated list of article search results. The results are filtered by keyword and city,
 * and a location is passed along. The anonymous Paginated subclass forwards all the stored search
 * parameters to the RestClient with each page request. The PaginatedListLoader fetches further
 * pages when scrolling requires them. Each result is mapped to a SearchArticleItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.SearchArticleInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class SearchArticleListViewModel implements PaginatedListFragment.PaginatedListViewModel<SearchArticleItemViewModel>{

    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    private String keyWord;
    private String cityId;
    /**
     * These are boxed Doubles, so they can be null. They are forwarded to every page request
     * without any check.
     */
    private Double latitude;
    private Double longitude;

    public SearchArticleListViewModel(RestClient restClient, String keyWord,
                                      String cityId, Double latitude, Double longitude) {
        this.restClient = restClient;
        this.keyWord = keyWord;
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    Paginated<SearchArticleInfo> pages = new Paginated<SearchArticleInfo>() {
        @Override
        protected Observable<? extends Page<SearchArticleInfo>> getPageObservable(int pageIndex) {
            // The offset is pageIndex times 10 with a limit of 10, so index 4 asks for results 40
            // to 49. The keyword and city are the same on every page.
            return restClient.getSearchMoreArticle(keyWord,cityId,pageIndex*10, 10,latitude,longitude);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView rv, LinearLayoutManager llm) {
        // The returned flag comes from the loader's own decision about whether the scroll position
        // needed another page.
        return loader.loadNextPageIfNecessary(rv, pages, llm);
    }

    @Override
    public Observable<SearchArticleItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable()
                .map(new Func1<SearchArticleInfo, SearchArticleItemViewModel>() {
                    @Override
                    public SearchArticleItemViewModel call(SearchArticleInfo searchArticleInfo) {
                        return new SearchArticleItemViewModel(searchArticleInfo);
                    }
                });
    }
}
