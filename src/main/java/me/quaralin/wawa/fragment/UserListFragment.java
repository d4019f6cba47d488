package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.CouponEventViewHolder;
import me.quaralin.wawa.adapter.recyclerView.MessageViewHolder;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.CouponEventListViewModel;
import me.quaralin.wawa.viewModel.MessageListViewModel;
import me.quaralin.wawa.viewModel.SysMessageViewHolder;
import me.quaralin.wawa.viewModel.SysMessageViewModel;

/**
 * Paginated list of one kind: "message" (replies to my comments), "sysMessage" (system
 * messages) or "couponEvent" (the city's coupon events).
 */
public class UserListFragment extends PaginatedListFragment<ListItemViewModel> {
    private RestClient restClient;
    private String cityCode;
    private String kind;

    public static UserListFragment newInstance(String kind) {
        final Bundle args = new Bundle();
        args.putString("kind", kind);
        final UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        kind = getArguments().getString("kind");
    }

    @Override
    protected AbsListAdapter<ListItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<ListItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                switch (kind) {
                    case "message":
                        return new MessageViewHolder(inflater.inflate(R.layout.list_item_message, parent, false));
                    case "sysMessage":
                        return new SysMessageViewHolder(inflater.inflate(R.layout.list_item_sys_message, parent, false));
                    default:
                        return new CouponEventViewHolder(inflater.inflate(R.layout.list_item_coupon_event, parent, false));
                }
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    protected PaginatedListViewModel<ListItemViewModel> createPaginatedListViewModel() {
        PaginatedListViewModel viewModel;
        switch (kind) {
            case "message": viewModel = new MessageListViewModel(restClient); break;
            case "sysMessage": viewModel = new SysMessageViewModel(restClient); break;
            default: viewModel = new CouponEventListViewModel(restClient, cityCode);
        }
        return viewModel;
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }
}
