/*
 * Shows a paginated, swipe-refreshable list of hand-picked items for one tag and city. newInstance
 * stores the tag and city ids as arguments, and onAttach takes the rest client from the component.
 * The view model is built from those arguments plus the client, so it depends on onAttach having
 * run first. The adapter supplies rows inflated from list_item_home_content and wrapped in
 * HandpickViewHolder.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.HandpickViewHolder;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.HandpickItemViewModel;
import me.quaralin.wawa.viewModel.HandpickListViewModel;

public class HandpickFragment extends PaginatedListFragment<HandpickItemViewModel> {
    @InjectView(R.id.empty)
    LinearLayout empty;

    private RestClient restClient;

    /**
     * Both ids travel in the arguments Bundle and are read back only in
     * createPaginatedListViewModel.
     */
    public static HandpickFragment newInstance(String tagId, String cityId) {
        HandpickFragment fragment = new HandpickFragment();
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putString("cityId", cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handpick, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's setup runs first, then this class binds its own empty view and logs an
        // analytics event each time a view is created.
        ButterKnife.inject(this, view);
        MobclickAgent.onEvent(getActivity(), "discover_topic_cell");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }

    @Override
    protected AbsListAdapter<HandpickItemViewModel, ?> createAdapter() {
        // Only view-holder creation is supplied here; every row uses the same layout regardless of
        // viewType.
        AbsListAdapter<HandpickItemViewModel, AbsListViewHolder> adapter = new AbsListAdapter<HandpickItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HandpickViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_content, parent, false));
            }
        };
        return adapter;
    }

    @Override
    protected PaginatedListViewModel<HandpickItemViewModel> createPaginatedListViewModel() {
        Bundle args = getArguments();
        HandpickListViewModel viewModel = null;
        // Without arguments no view model is built and null is returned; a missing key yields a
        // null id passed into HandpickListViewModel.
        if (args != null) {
            String tagId = args.getString("tagId");
            String cityId = args.getString("cityId");
            viewModel = new HandpickListViewModel(tagId, cityId, restClient, getActivity());
        }
        return viewModel;
    }
}
