/*
 * Paginated list of consumption records with swipe-to-refresh turned off. It is built from a
 * ConsumptionRecordListViewModel that uses the REST client taken from the Android component on
 * attach, and its rows use ConsumptionRecordViewHolder inside the fragment's own layout.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.ConsumptionRecordViewHolder;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.ConsumptionRecordItemViewModel;
import me.quaralin.wawa.viewModel.ConsumptionRecordListViewModel;

public class ConsumptionRecordFragment extends PaginatedListFragment<ConsumptionRecordItemViewModel> {

    private RestClient restClient;

    /**
     * Sets an empty argument bundle, so getArguments() returns a non-null bundle for this
     * fragment.
     */
    public static ConsumptionRecordFragment newInstance() {
        ConsumptionRecordFragment fragment = new ConsumptionRecordFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public ConsumptionRecordFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set on attach, before the view or the list model is created.
        restClient = getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consumption_record, container, false);
    }

    @Override
    protected PaginatedListViewModel<ConsumptionRecordItemViewModel> createPaginatedListViewModel() {
        // Overrides the plain model hook rather than the observable one, and relies on restClient
        // having been set in onAttach.
        return new ConsumptionRecordListViewModel(restClient, getActivity());
    }

    @Override
    protected AbsListAdapter<ConsumptionRecordItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<ConsumptionRecordItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new ConsumptionRecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_consumption_record, viewGroup, false));
            }
        };
    }

    @Override
    public boolean supportSwipeToRefresh() {
        // With this off, the base class sets no refresh listener even if the layout has a swipe
        // view.
        return false;
    }
}
