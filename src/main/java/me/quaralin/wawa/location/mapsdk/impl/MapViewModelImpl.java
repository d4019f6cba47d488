/*
 * Adds one action to the simple map view model: it fetches the device's last known location off
 * the main thread and centers the map on it at the zoom level the caller gives.
 */
package me.quaralin.wawa.location.mapsdk.impl;

import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.MapViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Map view model that can also center on the device's last known location.
 */
public class MapViewModelImpl extends SimpleMapViewModelImpl implements MapViewModel {

    public MapViewModelImpl(MapSdkTool mapSdkTool) {
        super(mapSdkTool);
    }

    @Override
    public void centerToCurrentLocation(final float level) {
        // The lookup runs on the io scheduler and its result arrives on the Android main thread,
        // so the inherited centerTo only touches the map from the UI thread.
        mapSdkTool.getLastKnownLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MapLocation>() {
                    @Override
                    public void call(MapLocation mapLocation) {
                        // level is final so the anonymous callback can capture it; true is passed
                        // as the last argument of centerTo.
                        centerTo(mapLocation.getGeoPoint(), level, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed lookup goes to ErrorHandler instead of being thrown, and the
                        // map stays where it was.
                        ErrorHandler.postException(throwable);
                    }
                });
    }
}
