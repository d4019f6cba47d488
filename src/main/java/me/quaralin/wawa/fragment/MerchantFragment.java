/*
 * Shows a list whose first row is a fixed header, with merchants paged in below it. The paging
 * view model is built from the current city code and location. Dependencies are read on attach,
 * and bus registration lasts from onViewCreated to onDestroyView. A CityChangedEvent swaps the
 * city code and calls refresh, which builds a new view model for that city.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.MerchantContentViewHolder;
import me.quaralin.wawa.adapter.recyclerView.MerchantHeaderViewHolder;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.bus.event.CityChangedEvent;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.domain.MerchantInfo;
import me.quaralin.wawa.paginated.ListItemViewModel;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.MerchantItemViewModel;
import me.quaralin.wawa.viewModel.MerchantListViewModel;

/**
 * Merchant tab: a header row of shortcuts (type 0) above the chosen city's merchants (type 1),
 * loaded again when the city changes.
 */
public class MerchantFragment extends PaginatedListFragment<ListItemViewModel> {
    /**
     * All three are read once in onAttach. cityCode changes later only through onCityChanged,
     * while geoPoint stays as it was at attach.
     */
    private RestClient restClient;
    private String cityCode;
    private GeoPoint geoPoint;

    public static MerchantFragment newInstance() {
        final MerchantFragment fragment = new MerchantFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        restClient = getAndroidComponent().getRestClient();
        cityCode = getAndroidComponent().getCityCode();
        geoPoint = getAndroidComponent().getGeoPoint();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GlobalBus.register(this);
    }

    @Override
    public void onDestroyView() {
        GlobalBus.unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onCityChanged(CityChangedEvent event) {
        cityCode = event.getCityCode();
        // refresh builds a new view model through createPaginatedListViewModel, which reads
        // cityCode, so the field must be set before this call.
        refresh();
    }

    @Override
    protected AbsListAdapter<ListItemViewModel, ?> createAdapter() {
        // The header is a MerchantInfo of type 0 placed in the adapter's starting rows, so it sits
        // ahead of any loaded merchant.
        MerchantInfo header = new MerchantInfo();
        header.setType(0);
        List<ListItemViewModel> rows = new ArrayList<>();
        rows.add(new MerchantItemViewModel(header));
        return new AbsListAdapter<ListItemViewModel, AbsListViewHolder>(rows) {
            @Override
            public AbsListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // View type 0 gets the header holder; every other view type falls through to the
                // merchant content holder.
                if (viewType == 0) {
                    return new MerchantHeaderViewHolder(inflater.inflate(R.layout.list_item_merchant_header, parent, false));
                }
                return new MerchantContentViewHolder(inflater.inflate(R.layout.list_item_merchan, parent, false));
            }
        };
    }

    @Override
    protected PaginatedListViewModel<ListItemViewModel> createPaginatedListViewModel() {
        // The three nulls are passed as they are. Only the city code, the location read at attach,
        // the rest client and the activity vary between refreshes.
        return new MerchantListViewModel(cityCode, null, null, null, geoPoint, restClient, getActivity());
    }

    @Override
    public boolean supportSwipeToRefresh() {
        // Turns on swipe to refresh for the merchant list.
        return true;
    }
}
