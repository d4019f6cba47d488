/*
 * Connects a RecyclerView list to a page-loading view model. refresh first drops any earlier
 * subscription, then gets a view model through an observable and switches to the main thread.
 * There it subscribes to the model's item stream and asks for the first page. After that, the
 * scroll listener calls loadNextPageOnDemand on every scroll, so the model decides when to fetch
 * more. The model and its subscription are held only from refresh to onDestroyView, where both are
 * released. A null model or a failed observable ends in updateFinal with no items.
 */
package me.quaralin.wawa.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.quaralin.wawa.paginated.ListItemViewModel;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * List fed page by page from a list view model: the first page on creation (unless LAZY_LOADED)
 * and on refresh, the next ones as the user scrolls to the end.
 */
public abstract class PaginatedListFragment<IVM extends ListItemViewModel> extends BaseListFragment<IVM> {

    /**
     * A list view model that loads its items page by page.
     */
    public interface PaginatedListViewModel<IVM extends ListItemViewModel> {
        boolean loadFirstPage();

        /**
         * Called on every scroll event with the list and its layout manager, so the model must
         * cope with many calls per gesture and decide for itself whether a load is due.
         */
        boolean loadNextPageOnDemand(RecyclerView recyclerView, LinearLayoutManager layoutManager);

        Observable<IVM> getListItemViewModelObservable();
    }

    /**
     * Set before the view exists to skip the first load on creation; the subclass then calls
     * refresh itself.
     */
    protected boolean LAZY_LOADED = false;

    /**
     * Null before the first refresh delivers a model and after onDestroyView, which is why the
     * scroll listener checks it.
     */
    private PaginatedListViewModel<IVM> paginatedListViewModel;
    /**
     * Kept so that a new refresh or onDestroyView can cancel a model delivery that is still
     * pending.
     */
    private Subscription viewModelSubscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (paginatedListViewModel != null) {
                    paginatedListViewModel.loadNextPageOnDemand(recyclerView, layoutManager);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so recyclerView and the scroll listener already exist when the
        // first load starts.
        if (!LAZY_LOADED) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first means a model still on its way from another thread is never
        // delivered to a destroyed view.
        unsubscribeViewModel();
        paginatedListViewModel = null;
        super.onDestroyView();
    }

    /**
     * Builds a new list view model and shows its items from the first page on.
     */
    @Override
    protected void refresh() {
        // Cancels the earlier delivery, so two quick refreshes cannot both set
        // paginatedListViewModel or both subscribe to items.
        unsubscribeViewModel();
        // The model may come from another thread (e.g. after a location lookup).
        viewModelSubscription = createPaginatedListViewModelObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PaginatedListViewModel<IVM>>() {
                    @Override
                    public void call(PaginatedListViewModel<IVM> viewModel) {
                        // Stored before the null check, so a null model also clears the one from
                        // an earlier refresh and stops the scroll listener from paging it.
                        paginatedListViewModel = viewModel;
                        if (viewModel == null) {
                            updateFinal();
                        } else {
                            // The pages replay, so items of a page that loads first are kept.
                            subscribeItemViewModel(viewModel.getListItemViewModelObservable());
                            viewModel.loadFirstPage();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure while producing the model ends the same way as having no
                        // model.
                        updateFinal();
                    }
                });
    }

    private void unsubscribeViewModel() {
        if (viewModelSubscription != null) {
            viewModelSubscription.unsubscribe();
            viewModelSubscription = null;
        }
    }

    /**
     * The list view model, or null when there is nothing to show.
     */
    protected PaginatedListViewModel<IVM> createPaginatedListViewModel() {
        return null;
    }

    protected Observable<? extends PaginatedListViewModel<IVM>> createPaginatedListViewModelObservable() {
        // Observable.just takes an already computed value, so createPaginatedListViewModel runs at
        // once on the calling thread, before any subscription. Overriding this method is how a
        // model can be produced later or on another thread.
        return Observable.just(createPaginatedListViewModel());
    }
}
