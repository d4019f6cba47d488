/*
 * Shows a map centred either on the device's location or on a place passed in the arguments, and
 * can hand that place to an external map app. onAttach obtains the MapViewModel and MapSdkTool
 * from the component. onActivityCreated then initialises the view model with the inflated view,
 * centres it and adds a marker. toNavigation builds a geo: URI from the same arguments and starts
 * a view intent.
 */
package me.quaralin.wawa.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.R;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.MapViewModel;

public class MapFragment extends BaseFragment {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Obtained in onAttach, so it exists before onActivityCreated calls into it.
     */
    MapViewModel viewModel;
    MapSdkTool mapSdkTool;


    /**
     * The "lantitude" key spelling must match the readers in onActivityCreated and toNavigation.
     * The callers pass the coordinates longitude first, so that key carries the longitude.
     */
    public static MapFragment newInstance(Double longitude,Double latitude,String name,String address) {
        Bundle args = new Bundle();
        args.putDouble("lantitude", longitude);
        args.putDouble("longitude", latitude);
        args.putString("name", name);
        args.putString("address", address);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched at attach time, before any view exists; init with the view happens later in
        // onActivityCreated.
        viewModel = getAndroidComponent().getMapViewModel();
        mapSdkTool = getAndroidComponent().getMapSdkTool();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setActivated(true);
        ButterKnife.inject(this, view);
        initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the root view from onCreateView and must come before onCreate and any
        // centring call.
        viewModel.init(getView());
        viewModel.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the map centres on the current location at zoom 15 and no marker is
        // added.
        if (bundle == null) {
            viewModel.centerToCurrentLocation(15f);
        } else {
            Double longitude = bundle.getDouble("lantitude",0.0);
            Double latitude = bundle.getDouble("longitude",0.0);
            // name and address must both be present in the arguments, since trim is called on them
            // directly.
            String address = bundle.getString("address").trim();
            String name = bundle.getString("name").trim();
            // GeoPoint takes latitude first, so the swapped keys are swapped back before this
            // point.
            GeoPoint geoPoint = new GeoPoint(latitude, longitude);
            viewModel.centerTo(geoPoint, 15f, false);
            viewModel.addMarker(geoPoint,name,address);
        }
    }

    private void initView() {
        // The toolbar's navigation icon closes the host activity rather than popping the fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @OnClick(R.id.navigation)
    public void toNavigation() {
        try {
            MobclickAgent.onEvent(getActivity(), "locationOnMap_navigation_button");
            // With no arguments there is no place to navigate to, so the click only records the
            // analytics event.
            if (getArguments() == null) return;
            Double longitude = getArguments().getDouble("lantitude");
            Double latitude = getArguments().getDouble("longitude");
            String name = getArguments().getString("name");
            // For example, latitude 31.2, longitude 121.5 and name "Park" give
            // "geo:31.2,121.5?q=Park".
            Uri mUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + name);
            Intent it = new Intent(Intent.ACTION_VIEW, mUri);
            startActivity(it);
        } catch (ActivityNotFoundException e){
            Toast.makeText(getActivity(), "请先安装地图客户端", Toast.LENGTH_SHORT).show();
        }

    }
}
