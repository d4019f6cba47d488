/*
 * Supplies a paginated list screen with the participant ranking entries of one event. The
 * anonymous Paginated subclass fetches each page from the RestClient and records an analytics
 * event first. The shared PaginatedListLoader decides from the scroll state when another page is
 * needed. The content stream is mapped into one ParticipatorRankItemViewModel per ranking entry.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.ParticipatorRankInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class ParticipatorRankListViewModel implements PaginatedListFragment.PaginatedListViewModel<ParticipatorRankItemViewModel> {

    private RestClient restClient;
    PaginatedListLoader loader = new PaginatedListLoader();
    private Context context;
    private String eventId;

    public ParticipatorRankListViewModel(String eventId,RestClient restClient, Context context) {
        this.restClient = restClient;
        this.context = context;
        this.eventId = eventId;
    }

    /**
     * Field initializers run before the constructor body, but this anonymous class reads
     * restClient, context and eventId only when a page is requested, and by then the constructor
     * has set them.
     */
    Paginated<ParticipatorRankInfo> pages = new Paginated<ParticipatorRankInfo>() {
        @Override
        protected Observable<? extends Page<ParticipatorRankInfo>> getPageObservable(int pageIndex) {
            // The analytics event is sent on every page request, including the first.
            MobclickAgent.onEvent(context,"userProfile_moreArticles_slide");
            // The offset is pageIndex times the page size of 10, so index 2 asks for entries 20 to
            // 29. The raw index is also passed as the last argument.
            return restClient.getParticipateRank(eventId,pageIndex*10, 10,pageIndex);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView rv, LinearLayoutManager llm) {
        // Both the page request and the returned flag come from the loader, based on the current
        // scroll position.
        return loader.loadNextPageIfNecessary(rv, pages, llm);
    }

    @Override
    public Observable<ParticipatorRankItemViewModel> getListItemViewModelObservable() {
        return pages.getContentObservable()
                .map(new Func1<ParticipatorRankInfo, ParticipatorRankItemViewModel>() {
                    @Override
                    public ParticipatorRankItemViewModel call(ParticipatorRankInfo rankInfo) {
                        return new ParticipatorRankItemViewModel(rankInfo);
                    }
                });
    }
}
