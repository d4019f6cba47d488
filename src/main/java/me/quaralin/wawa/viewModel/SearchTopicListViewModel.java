/*
 * Feeds a paginated list of topic search results for a keyword within a city. The anonymous
 * Paginated subclass requests pages of 10 from the RestClient. The PaginatedListLoader asks for
 * more as the list scrolls. Each topic is wrapped in a SearchTopicItemViewModel.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.SearchTopicInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class SearchTopicListViewModel implements PaginatedListFragment.PaginatedListViewModel<SearchTopicItemViewModel>{

    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    private String cityId;
    private String keyWord;

    /**
     * The constructor takes cityId before keyWord, while the request below passes keyWord first.
     * Swapping these arguments at a call site would not be caught by the compiler, because both
     * are Strings.
     */
    public SearchTopicListViewModel(RestClient restClient, String cityId, String keyWord) {
        this.restClient = restClient;
        this.cityId = cityId;
        this.keyWord = keyWord;
    }

    Paginated<SearchTopicInfo> pages = new Paginated<SearchTopicInfo>() {
        @Override
        protected Observable<? extends Page<SearchTopicInfo>> getPageObservable(int pageIndex) {
            // The offset is pageIndex times 10 with a limit of 10, so index 0 fetches the first
            // ten topics.
            return restClient.getSearchMoreTopic(keyWord,cityId,pageIndex*10, 10);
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
    public Observable<SearchTopicItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable()
                .map(new Func1<SearchTopicInfo, SearchTopicItemViewModel>() {
                    @Override
                    public SearchTopicItemViewModel call(SearchTopicInfo searchTopicInfo) {
                        return new SearchTopicItemViewModel(searchTopicInfo);
                    }
                });
    }
}
