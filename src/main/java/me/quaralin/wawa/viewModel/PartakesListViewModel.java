/*
 * Backs a paged list of participants for one account. The pages object asks getPartakes for blocks
 * of 5, passes the page as well, and logs an analytics event each time it builds a request. Its
 * content stream is mapped into PartakesitemViewModel rows, whose view type comes from each
 * PartakesInfo. The fragment starts with loadFirstPage and continues with loadNextPageOnDemand on
 * the same pages object.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.PartakesInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * 红包参与
 */
public class PartakesListViewModel implements PaginatedListFragment.PaginatedListViewModel<PartakesitemViewModel> {


    private String accountId;
    private RestClient restClient;
    private Context context;

    public PartakesListViewModel(String accountId, RestClient restClient, Context context) {
        this.accountId = accountId;
        this.restClient = restClient;
        this.context = context;
    }

    /**
     * Gets this model's pages and the view objects passed in on every call.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<PartakesInfo> pages = new Paginated<PartakesInfo>() {

        // Sends accountId, page times 5, the count 5, and the raw page, so page 3 sends 15, 5 and
        // 3. accountId and context are read at request time, after the constructor has set them.
        @Override
        protected Observable<? extends Page<PartakesInfo>> getPageObservable(int page) {
            MobclickAgent.onEvent(context, "redPackProgress_moreParTaker_slide");
            return restClient.getPartakes((accountId),
                    page * 5,
                    5,
                    page);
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
    public Observable<PartakesitemViewModel> getListItemViewModelObservable() {
        // Wraps each PartakesInfo in exactly one row view model, in arrival order.
        return pages.getContentObservable().map(new Func1<PartakesInfo, PartakesitemViewModel>() {
            @Override
            public PartakesitemViewModel call(PartakesInfo partakesInfo) {
                return new PartakesitemViewModel(partakesInfo);
            }
        });
    }
}
