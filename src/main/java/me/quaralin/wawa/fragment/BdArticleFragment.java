/*
 * Paginated list of business district articles for a district id and a city id that newInstance
 * places in the arguments. The REST client and map tool come from the Android component on attach.
 * When the list model is requested, the last known location is mapped into a
 * BusinessDistrictListViewModel built from the two ids, the location's geo point and the REST
 * client. Without arguments it falls back to the parent's model observable. Rows use
 * BusinessDistrictViewHolder, and swipe-to-refresh is on.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.adapter.recyclerView.BusinessDistrictViewHolder;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.paginated.adapter.AbsListAdapter;
import me.quaralin.wawa.paginated.adapter.AbsListViewHolder;
import me.quaralin.wawa.viewModel.BusinessDistrictItemViewModel;
import me.quaralin.wawa.viewModel.BusinessDistrictListViewModel;

import rx.Observable;
import rx.functions.Func1;

public class BdArticleFragment extends PaginatedListFragment<BusinessDistrictItemViewModel> {

    private MapSdkTool mapSdkTool;
    private RestClient restClient;

    /**
     * Create instances through this factory, because the ids travel in the argument bundle that
     * Android restores when the fragment is recreated.
     */
    public static BdArticleFragment newInstance(String dbId, String cityId) {
        BdArticleFragment fragment = new BdArticleFragment();

        Bundle args = new Bundle();

        args.putString("dbId", dbId);
        args.putString("cityId", cityId);

        fragment.setArguments(args);

        return fragment;
    }

    public BdArticleFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched on attach so both services exist before the view and the list model are created.
        mapSdkTool = getAndroidComponent().getMapSdkTool();
        restClient = getAndroidComponent().getRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout replaces the base layout, so it must still provide the list and spinner ids
        // that the base injector binds as required.
        return inflater.inflate(me.quaralin.wawa.R.layout.fragment_handpick, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Records an analytics event through MobclickAgent each time the view is created.
        MobclickAgent.onEvent(getActivity(), "businessCircle_article_cell");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected Observable<? extends PaginatedListFragment.PaginatedListViewModel<BusinessDistrictItemViewModel>> createPaginatedListViewModelObservable() {
        Observable<? extends PaginatedListFragment.PaginatedListViewModel<BusinessDistrictItemViewModel>> result = null;

        final Bundle args = getArguments();

        if (args != null) {
            final String dbId = args.getString("dbId");
            final String cityId = args.getString("cityId");
            // Nothing is fetched until the observable is subscribed. The list model is built only
            // once a location is emitted, so if no location arrives no list model is produced.
            result = mapSdkTool.getLastKnownLocation()
                    .map(new Func1<MapLocation, PaginatedListViewModel<BusinessDistrictItemViewModel>>() {
                        @Override
                        public PaginatedListViewModel<BusinessDistrictItemViewModel> call(
                                MapLocation mapLocation) {
                            // getActivity() is read when the location arrives, not when this
                            // observable is created.
                            return new BusinessDistrictListViewModel(cityId, dbId, mapLocation.getGeoPoint(), restClient, getActivity());
                        }
                    });
        } else {
            result = super.createPaginatedListViewModelObservable();
        }

        return result;
    }

    @Override
    protected AbsListAdapter<BusinessDistrictItemViewModel, ?> createAdapter() {
        return new AbsListAdapter<BusinessDistrictItemViewModel, AbsListViewHolder>() {

            @Override
            public AbsListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return new BusinessDistrictViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(me.quaralin.wawa.R.layout.list_item_bd_article, viewGroup, false));
            }
        };
    }

    @Override
    public boolean supportSwipeToRefresh() {
        return true;
    }
}
