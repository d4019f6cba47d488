/*
 * Supplies a paged list of topics near one geo point. Each page is fetched from the REST client in
 * blocks of ten, and the combined content stream is mapped into list item view models. The first
 * page is requested directly; later pages are requested through the loader when the scrolled list
 * needs more.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.TopicInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class TopicListViewModel implements PaginatedListFragment.PaginatedListViewModel<ListItemViewModel>{
    private GeoPoint geoPoint;
    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    /**
     * geoPoint and restClient are read only when a page is requested, so the constructor has set
     * them before any load.
     */
    Paginated<TopicInfo> pages = new Paginated<TopicInfo>() {
        @Override
        protected  Observable<? extends Page<TopicInfo>> getPageObservable(int page) {
            // The page index becomes an offset: page 2 asks for 10 items starting at 20.
            return  restClient.findTopic(geoPoint.latitude, geoPoint.longitude, page * 10, 10);
        }
    };
    public TopicListViewModel(GeoPoint geoPoint, RestClient restClient){
        this.geoPoint = geoPoint;
        this.restClient = restClient;
    }
    @Override
    public boolean loadFirstPage(){
        return  pages.nextPage();
    }
    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager)
    {
        return loader.loadNextPageIfNecessary(recyclerView, pages, linearLayoutManager);
    }
    @Override
    public Observable<ListItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable().map(new Func1<TopicInfo, ListItemViewModel>() {
            @Override
            public ListItemViewModel call(TopicInfo topicInfo) {
                return new TopicItemViewModel(topicInfo);
            }
        });
    }
}
