/*
 * Contract for a location source: an Observable of the last known MapLocation, a BehaviorSubject
 * of GeoFence values, a way to publish a fence, a type string and start.
 */
package me.quaralin.wawa.location.mapsdk;

import me.quaralin.wawa.domain.GeoFence;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public interface MapSdkTool {

    Observable<MapLocation> getLastKnownLocation();

    BehaviorSubject<GeoFence> getGeoFenceSubject();

    void publishGeoFenceChange(GeoFence geoFence);

    String getType();

    void start();
}
