/*
 * Backs a paged list of handpick items filtered by a tag and a city. The pages object requests
 * blocks of 5 from RestClient and logs an analytics event each time it builds a request. Its
 * content stream is mapped one-for-one into HandpickItemViewModel rows. The fragment calls
 * loadFirstPage once and then loadNextPageOnDemand while scrolling, and both advance the same
 * pages object.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.HandpickInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 专题页
 */
public class HandpickListViewModel implements PaginatedListFragment.PaginatedListViewModel<HandpickItemViewModel> {

    private String cityId;
    private String tagId;
    private RestClient restClient;
    private Context context;

    /**
     * Takes tagId before cityId, the same order getHandpickPage receives them in. Two Strings
     * swapped at a call site still compile and query the wrong tag and city.
     */
    public HandpickListViewModel(String tagId,String cityId, RestClient restClient, Context context) {
        this.tagId = tagId;
        this.cityId = cityId;
        this.restClient = restClient;
        this.context = context;
    }

    PaginatedListLoader loader = new PaginatedListLoader();



    /**
     * 页码
     */
    Paginated<HandpickInfo> pages = new Paginated<HandpickInfo>() {

        // Uses a block size of 5, so page 4 sends 20 and 5. Both literals must change together.
        @Override
        protected Observable<? extends Page<HandpickInfo>> getPageObservable(int page) {
            MobclickAgent.onEvent(context, "discover_moreTopics_slide");
            return restClient.getHandpickPage(tagId,cityId,
                    page * 5,
                    5);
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
    public Observable<HandpickItemViewModel> getListItemViewModelObservable() {
        // Each HandpickInfo becomes exactly one row view model, in arrival order.
        return pages.getContentObservable().map(new Func1<HandpickInfo, HandpickItemViewModel>() {
            @Override
            public HandpickItemViewModel call(HandpickInfo handpickInfo) {
                return new HandpickItemViewModel(handpickInfo);
            }
        });
    }
}
