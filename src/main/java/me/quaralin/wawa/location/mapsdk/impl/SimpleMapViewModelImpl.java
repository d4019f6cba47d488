/*
 * Drives an AMap map view. init finds the MapView in a layout and keeps its Context. onCreate
 * forwards the saved state, obtains the AMap, registers this object as the info-window adapter and
 * configures gestures. Markers get a three-frame animated icon, and their info windows are
 * inflated from layouts and filled with black title and snippet text. The camera can be centered
 * on a point, and the visible area can be read back as a GeoFence. init must run before onCreate,
 * and onCreate before the other methods, because they dereference mapView and aMap.
 */
package me.quaralin.wawa.location.mapsdk.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.domain.GeoFence;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.SimpleMapViewModel;
import me.quaralin.wawa.map.R;

public class SimpleMapViewModelImpl implements
        AMap.InfoWindowAdapter,
        SimpleMapViewModel {
    protected MapSdkTool mapSdkTool;
    protected MapView mapView;
    protected AMap aMap;

    protected BitmapDescriptor bitmapDescriptor;
    private Context context;

    /**
     * Every marker added by addMarker, in insertion order; nothing in this class removes entries.
     */
    List<Marker> markers = new ArrayList<>();

    public SimpleMapViewModelImpl(MapSdkTool mapSdkTool) {
        this.mapSdkTool = mapSdkTool;

    }


    @Override
    public void addMarker(GeoPoint geoPoint, String title, String address) {

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        // 准备帧动画要显示的多个图片
        giflist.add(BitmapDescriptorFactory.defaultMarker(240.0F));
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        giflist.add(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));

        // period(50) is the interval the SDK uses to cycle through the icons list, which produces
        // the animated marker.
        MarkerOptions markerOption = new MarkerOptions()
                             .visible(true)
                .position(new LatLng(geoPoint.latitude, geoPoint.longitude)).title(title).snippet(address)
                .draggable(false)
                .icons(giflist)//设置多张图片
                .period(50);

        Marker marker = aMap.addMarker(markerOption);
        // Opens the window at once, so the SDK calls back into getInfoWindow or getInfoContents on
        // this adapter.
        marker.showInfoWindow();

        //保存地图覆盖物
        markers.add(marker);
    }

    /**
     * 获取可视范围对应的经纬度
     */
    public GeoFence getScreenVisibleGeoFence() {
        Projection projection = aMap.getProjection();
        // Screen (0,0) maps to the north-west corner and (width, height) to the south-east corner.
        // This holds because rotation and tilt gestures are turned off in enableUserInteraction.
        LatLng northWest = projection.fromScreenLocation(new Point(0, 0));
        LatLng southEast = projection.fromScreenLocation(new Point(mapView.getWidth(),
                mapView.getHeight()));
        // The center is the camera target, not the midpoint of the two corners.
        LatLng centerLatLng = aMap.getCameraPosition().target;
        GeoFence geoFence2 = new GeoFence(
                new GeoPoint(centerLatLng.latitude, centerLatLng.longitude),
                new GeoPoint(northWest.latitude, northWest.longitude),
                new GeoPoint(southEast.latitude, southEast.longitude));
        return geoFence2;
    }

    @Override
    public void init(View view) {

        this.context = view.getContext();

        // If the layout lacks this id, mapView stays null and onCreate fails. A view of another
        // type fails the cast here.
        mapView = (MapView) view.findViewById(R.id.hotspot_map);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_marker);

        // The MapView must receive onCreate before getMap is used below.
        mapView.onCreate(savedInstanceState);

        mapView.setEnabled(false);


        aMap = mapView.getMap();


        // From here on, marker info windows are built by getInfoWindow and getInfoContents below.
        aMap.setInfoWindowAdapter(this);

        enableUserInteraction();
    }

    /**
     * Leaves only pan and pinch-zoom gestures enabled; zoom controls, the location button,
     * rotation and tilt are all off.
     */
    public void enableUserInteraction() {

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @Override
    public void centerTo(GeoPoint geoPoint, float level, boolean animated) {

        // A null point is ignored and the camera stays where it is.
        if (geoPoint != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(geoPoint.latitude,
                    geoPoint.longitude), level);
            // animateCamera eases to the new position, while moveCamera jumps there immediately.
            if (animated) {
                aMap.animateCamera(cameraUpdate);
            } else {
                aMap.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated on every call using the Context saved by init, then filled from
        // the marker.
        View infoWindow = LayoutInflater.from(context).inflate(
                R.layout.custom_info_contents, null);

        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = LayoutInflater.from(context).inflate(
                R.layout.custom_info_window, null);
        render(marker, infoContent);
        return infoContent;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {

        // A null title shows as empty text. A non-null title is drawn black at 14sp, and the size
        // is only set in that branch.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.window_title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    titleText.length(), 0);
            titleUi.setTextSize(14);
            titleUi.setText(titleText);

        } else {
            titleUi.setText("");
        }
        // The snippet, which holds the address passed to addMarker, follows the same rule as the
        // title at 12sp.
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (snippet != null) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    snippetText.length(), 0);
            snippetUi.setTextSize(12);
            snippetUi.setText(snippetText);
        } else {
            snippetUi.setText("");
        }
    }
}
