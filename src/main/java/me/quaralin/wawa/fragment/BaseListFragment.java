/*
 * Abstract base for fragments that show a vertical RecyclerView filled from an Rx stream of item
 * view models. Subclasses supply the adapter, decide whether swipe-to-refresh is on, and define
 * what refresh does. They feed the list by calling subscribeItemViewModel, which cancels any
 * earlier stream and attaches a fresh adapter. Each item arrives on the main thread, hides the
 * spinners and the empty view, and is appended. Completion or error hides the spinners and shows
 * the empty view if nothing arrived.
 */
package me.quaralin.wawa.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.victor.loading.rotate.RotateLoading;

import me.quaralin.wawa.R;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseListFragment<IVM extends ListItemViewModel> extends BaseFragment {

    @InjectView(android.R.id.list)
    protected RecyclerView recyclerView;
    @InjectView(R.id.rotateloading)
    protected RotateLoading rotateloading;
    @InjectView(R.id.swipe_refresh_layout)
    @Optional
    protected SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.empty)
    @Optional
    protected View empty;

    /**
     * The current item stream. It is null when no stream is active, and unsubscribeItemViewModel
     * relies on that.
     */
    private Subscription itemViewModelSubscription;

    protected LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the spinner and the list are set up below.
        ButterKnife.inject(this, view);
        rotateloading.start();
        layoutManager = createLinearLayoutManager();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // The refresh listener is set only when the layout has a swipe view and the subclass opts
        // in; otherwise no listener is installed.
        if (swipeRefreshLayout != null && supportSwipeToRefresh()) {
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light
                    , android.R.color.holo_red_light
                    , android.R.color.holo_orange_light
                    , android.R.color.holo_green_light);
            // pull-to-refresh reloads the list
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseListFragment.this.refresh();
                }
            });
        }
    }

    public LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Delivery stops first so no late callback touches views that the reset below sets to
        // null.
        unsubscribeItemViewModel();
        if (swipeRefreshLayout != null) {
            // Clearing the listener drops its reference to this fragment.
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generic_swipe_to_refresh_list, container, false);
    }

    protected void subscribeItemViewModel(Observable<IVM> itemViewModelObservable) {
        // Only one stream feeds the list at a time. Any earlier one is cancelled before a new
        // adapter takes over.
        unsubscribeItemViewModel();

        // The list stays detached until the new adapter is attached at the end, so the old
        // adapter's items stop showing.
        recyclerView.setAdapter(null);
        final AbsListAdapter<IVM, ?> adapter = createAdapter();

        // Buffers items if the main thread falls behind, runs the source on the io scheduler, and
        // delivers every callback on the main thread, so the view updates below need no extra
        // thread hop.
        itemViewModelSubscription = itemViewModelObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IVM>() {
                    @Override
                    public void call(IVM itemViewModel) {
                        updateSuccess();
                        adapter.add(itemViewModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        updateFinal();
                        // Only MetaException errors are reported through ErrorHandler. Any other
                        // failure just ends loading.
                        if(throwable instanceof MetaException) {
                            ErrorHandler.postException(throwable);
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        updateFinal();
                    }
                });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on completion or error. It stops the indicators and shows the empty view when no
     * adapter is attached or the adapter holds zero items, for example when a stream completes
     * without emitting.
     */
    protected void updateFinal() {
        hideSwipeRefresh();
        RecyclerView.Adapter<?> adapter = null;
        if (recyclerView != null) {
            adapter = recyclerView.getAdapter();
        }
        if (adapter == null || adapter.getItemCount() == 0) {
            if (empty != null) {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs for each item, so the empty view is hidden as soon as the first item arrives.
     */
    protected void updateSuccess() {
        hideSwipeRefresh();
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    private void hideSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        rotateloading.setVisibility(View.GONE);
    }

    /**
     * Unsubscribe the item view model subscription if subscribed, else noop.
     */
    protected void unsubscribeItemViewModel() {
        if (itemViewModelSubscription != null) {
            itemViewModelSubscription.unsubscribe();
            itemViewModelSubscription = null;
        }
    }

    /**
     * A new adapter is requested on each call to subscribeItemViewModel, and the previous one is
     * discarded.
     */
    protected abstract AbsListAdapter<IVM, ?> createAdapter();

    public abstract boolean supportSwipeToRefresh();

    /**
     * Invoked by pull-to-refresh when supportSwipeToRefresh returns true.
     */
    protected abstract void refresh();
}
