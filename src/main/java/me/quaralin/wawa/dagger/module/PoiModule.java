/*
 * Exposes location and geofence streams from MapSdkTool as hot RxJava observables. Each provider
 * applies replay(1) and calls connect() before returning, so the upstream is subscribed at once
 * and a late subscriber immediately gets the latest item. Both geofence providers take the
 * location stream as a parameter, so Dagger builds and connects it before either of them.
 */
package me.quaralin.wawa.dagger.module;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import me.quaralin.wawa.domain.GeoFence;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;

import rx.Observable;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;

@dagger.Module
public class PoiModule {

    @Provides
    @Singleton
    ConnectableObservable<GeoFence> provideNewestGeoFenceObservable(MapSdkTool tool, ConnectableObservable<MapLocation> geoPointObservable) {
        // Drops consecutive equal fences, then emits only after 300 ms with no newer fence, so a
        // burst of changes collapses into its last value. replay(1) keeps that value for later
        // subscribers.
        ConnectableObservable<GeoFence> result = tool.getGeoFenceSubject()
                .distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .replay(1);
        // Connecting here starts the upstream subscription now, so fences emitted before anyone
        // subscribes are still held for replay.
        result.connect();
        return result;
    }

    @Provides
    @Singleton
    Observable<GeoFence> provideGeoFenceObservable(MapSdkTool tool, ConnectableObservable<MapLocation> geoPointObservable) {
        // Unlike the stream above, every fence passes through without filtering or delay.
        ConnectableObservable<GeoFence> result = tool.getGeoFenceSubject()
                .asObservable()
                .replay(1);
        result.connect();
        return result;
    }

    @Provides
    @Singleton
    ConnectableObservable<MapLocation> provideNewestLocationGeoPointObservable(MapSdkTool tool) {
        ConnectableObservable<MapLocation> replay = tool.getLastKnownLocation()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MapLocation>>() {
                    @Override
                    public Observable<? extends MapLocation> call(Throwable throwable) {
                        return Observable.just(getDefaultLocation());
                    }
                })
                .replay(1);
        replay.connect();
        return replay;
    }

    /**
     * Fixed fallback location named 北京, with a null second constructor argument.
     */
    MapLocation getDefaultLocation() {
        return new MapLocation(new GeoPoint(39.92889, 116.38833), null, "北京", "010");
    }
}
