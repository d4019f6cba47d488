/*
 * Shows a paginated, swipe-refreshable list of merchants whose scope is fixed to "discount".
 * Values read from the app component at attach time are handed to a MerchantListViewModel, and
 * every row is bound by a MerchantContentViewHolder.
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
import me.quaralin.wawa.adapter.recyclerView.MerchantContentViewHolder;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.MerchantListViewModel;

public class TimeLimitSalesFragment extends PaginatedListFragment<ListItemViewModel> {
    private RestClient restClient;
    private String cityCode;
    private GeoPoint geoPoint;
    private String scope;
    private String filter;
    private String assort;

    public static TimeLimitSalesFragment newInstance() {
        final TimeLimitSalesFragment fragment = new TimeLimitSalesFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The rest client, city code and location are read here so they are set before the base class
     * asks for the view model.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getAndroidComponent().inject(this);
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        geoPoint = getAndroidComponent().getGeoPoint();
        // The scope is the only query option assigned; filter and assort are never set, so the
        // view model receives them as null.
        scope = "discount";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_limited_sales, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected AbsListAdapter<ListItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<ListItemViewModel, AbsListViewHolder>() {
            @Override
            public AbsListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                // viewType is ignored, so every row gets the merchant layout and holder.
                return new MerchantContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_merchan, parent, false));
            }
        };
    }

    @Override
    protected PaginatedListViewModel<ListItemViewModel> createPaginatedListViewModel() {
        // The city and location are the ones captured in onAttach.
        return new MerchantListViewModel(cityCode, scope, filter, assort, geoPoint, restClient, getActivity());
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }
}
