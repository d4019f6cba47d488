/*
 * Feeds a paginated list of subscribed articles for a city and a location. The anonymous Paginated
 * subclass records an analytics event and then asks the RestClient for pages of 10. The
 * PaginatedListLoader pulls more pages on scroll. Unlike the other lists, items come out typed as
 * the ListItemViewModel interface, not as a concrete class.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.SubscribeArticlesInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class SubscribeListViewModel implements PaginatedListFragment.PaginatedListViewModel<ListItemViewModel>{

    /**
     * Only this reference is stored. Its latitude and longitude fields are read at each page
     * request, not copied at construction.
     */
    private GeoPoint geoPoint;
    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    private Context context;
    private String cityId;

    public SubscribeListViewModel(GeoPoint geoPoint,RestClient restClient,Context context,String cityId) {
        this.geoPoint = geoPoint;
        this.restClient = restClient;
        this.context = context;
        this.cityId = cityId;
    }

    Paginated<SubscribeArticlesInfo> pages = new Paginated<SubscribeArticlesInfo>() {
        @Override
        protected Observable<? extends Page<SubscribeArticlesInfo>> getPageObservable(int pageIndex) {
            MobclickAgent.onEvent(context,"homePage_moreTopics_slide");
            // geoPoint must be non-null whenever a page is requested, or this line throws. The
            // offset is pageIndex times 10, so index 3 fetches articles 30 to 39.
            return restClient.getSubscribeArticles(cityId,pageIndex*10, 10,geoPoint.latitude,geoPoint.longitude);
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
    public Observable<ListItemViewModel> getListItemViewModelObservable() {
        // Each article is wrapped in a SubscribeArticlesItemViewModel but emitted as a
        // ListItemViewModel, which matches the interface type this class declares.
        return pages.getContentObservable()
                .map(new Func1<SubscribeArticlesInfo, ListItemViewModel>() {
                    @Override
                    public ListItemViewModel call(SubscribeArticlesInfo subscribeArticlesInfo) {
                        return new SubscribeArticlesItemViewModel(subscribeArticlesInfo);
                    }
                });
    }
}
