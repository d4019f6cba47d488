/*
 * Feeds a paginated list fragment with the gain records of one account and treasure, fetched ten
 * at a time through RestClient. The Paginated instance builds each page request from the account
 * and treasure ids, logs an analytics event per request and keeps the loaded items. The loader
 * triggers further pages while the list scrolls. Each record is mapped into a
 * TreasureListItemViewModel for display.
 */
package me.quaralin.wawa.viewModel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.TreasureGainInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class TreasureListViewModel implements PaginatedListFragment.PaginatedListViewModel<TreasureListItemViewModel> {

    private String accountId;

    private String treasureId;

    private RestClient restClient;
    /**
     * Used only as the context for the analytics event.
     */
    private Context mContext;

    public TreasureListViewModel(String accountId, String treasureId, RestClient restClient, Context context) {
        this.accountId = accountId;
        this.treasureId = treasureId;
        this.restClient = restClient;
        this.mContext = context;
    }

    /**
     * Loader class used to conveniently keep track of the pagination loading state
     */
    PaginatedListLoader loader = new PaginatedListLoader();

    /**
     * The Paginated helper class will manage loading the pages asynchronously and holds the list of loaded pages
     */
    Paginated<TreasureGainInfo> pages = new Paginated<TreasureGainInfo>() {
        @Override
        protected Observable<? extends Page<TreasureGainInfo>> getPageObservable(int page) {
            // Logged each time a page observable is built, so it counts page requests.
            MobclickAgent.onEvent(mContext, "treasure_moreRecords_slide");
            // Passes the page index twice, once multiplied by ten and once unchanged, so page 2
            // sends 20, 10 and 2.
            return restClient.getMyGain(accountId, treasureId, page*10, 10, page);
        }
    };

    @Override
    public boolean loadFirstPage() {
        return pages.nextPage();
    }

    @Override
    public boolean loadNextPageOnDemand(RecyclerView recyclerView,
                                        LinearLayoutManager layoutManager) {

        // ask loader to append page if needed
        return loader.loadNextPageIfNecessary(recyclerView, pages, layoutManager);
    }

    @Override
    public Observable<TreasureListItemViewModel> getListItemViewModelObservable() {
        // Maps one to one, keeping emission order.
        return pages.getContentObservable().map(new Func1<TreasureGainInfo, TreasureListItemViewModel>() {
            @Override
            public TreasureListItemViewModel call(TreasureGainInfo treasureGainInfo) {
                return new TreasureListItemViewModel(treasureGainInfo);
            }
        });
    }

}
