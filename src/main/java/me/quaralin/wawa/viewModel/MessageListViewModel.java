/*
 * Backs a paged message list that needs only a RestClient. The pages object requests blocks of 5
 * through getMessagePage, and its content stream is mapped into MessageItemViewModel rows. The
 * fragment calls loadFirstPage to begin and loadNextPageOnDemand while scrolling, and both advance
 * the same pages object.
 */
package me.quaralin.wawa.viewModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.domain.MessageInfo;
import me.quaralin.wawa.fragment.PaginatedListFragment;
import me.quaralin.wawa.paginated.Page;
import me.quaralin.wawa.paginated.Paginated;
import me.quaralin.wawa.paginated.PaginatedListLoader;

import rx.Observable;
import rx.functions.Func1;

public class MessageListViewModel implements PaginatedListFragment.PaginatedListViewModel<MessageItemViewModel> {

    private RestClient restClient;

    public MessageListViewModel(RestClient restClient) {
        this.restClient = restClient;

    }

    /**
     * Receives pages and the view objects on each call and keeps no list state.
     */
    PaginatedListLoader loader = new PaginatedListLoader();


    /**
     * 页码
     */
    Paginated<MessageInfo> pages = new Paginated<MessageInfo>() {

        // Uses a block size of 5, so page 2 sends 10 and 5. Both literals must change together.
        @Override
        protected Observable<? extends Page<MessageInfo>> getPageObservable(int page) {
            return restClient.getMessagePage(page * 5, 5);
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
    public Observable<MessageItemViewModel> getListItemViewModelObservable() {
        // Maps each MessageInfo to one row, keeping order.
        return pages.getContentObservable().map(new Func1<MessageInfo, MessageItemViewModel>() {
            @Override
            public MessageItemViewModel call(MessageInfo messageInfo) {
                return new MessageItemViewModel(messageInfo);
            }
        });
    }
}
