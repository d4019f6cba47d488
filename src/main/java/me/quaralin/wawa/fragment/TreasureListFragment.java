/*
 * Shows a paginated, swipe-refreshable list for one article and treasure pair, passed in as
 * fragment arguments. The adapter picks a header layout for view type 0 and a ranking row for any
 * other type. The view model fetches data with the rest client obtained at attach time. The
 * fragment is registered on the global bus while its view exists.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.TreasureHeaderViewHolder;
import me.quaralin.wawa.adapter.recyclerView.TreasurePaimingViewHolder;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.TreasureListItemViewModel;
import me.quaralin.wawa.viewModel.TreasureListViewModel;

public class TreasureListFragment extends PaginatedListFragment<TreasureListItemViewModel> {
    private RestClient restClient;
    private static Boolean first = true;

    /**
     * The ids are stored as arguments rather than fields, so the fragment can be recreated with
     * them.
     */
    public static TreasureListFragment newInstance(String articleId, String treasureId) {
        final Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("treasureId", treasureId);
        final TreasureListFragment fragment = new TreasureListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The rest client must be set before the base class asks for the view model, because the
        // view model is built with it.
        restClient = getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_treasure_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Registering here is paired with unregistering in onDestroyView, tying bus delivery to
        // the view's lifetime.
        GlobalBus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        GlobalBus.unregister(this);
    }

    @Override
    protected AbsListAdapter<TreasureListItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<TreasureListItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                AbsListViewHolder<TreasureListItemViewModel> holder;
                // View type 0 gets the header layout and holder, and every other type gets a
                // ranking row.
                if (viewType == 0) {
                    first = false;
                    holder = new TreasureHeaderViewHolder(inflater.inflate(R.layout.list_treasure_head, parent, false));
                } else {
                    holder = new TreasurePaimingViewHolder(inflater.inflate(R.layout.list_treasure_paihang, parent, false));
                }
                return holder;
            }
        };
    }


    @Override
    protected PaginatedListViewModel<TreasureListItemViewModel> createPaginatedListViewModel() {
        // Without arguments the host activity is finished and null is returned instead of a view
        // model.
        TreasureListViewModel viewModel = null;

        final Bundle bundle = getArguments();
        if (bundle == null) {
            getActivity().finish();
        } else {
            viewModel = new TreasureListViewModel(bundle.getString("articleId"),
                    bundle.getString("treasureId"), restClient, getActivity());
        }
        return viewModel;
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }
}
