/*
 * Contract for driving a map view: bind the view, forward the creation state, add titled markers,
 * and center the camera on a GeoPoint at a level, optionally animated.
 */
package me.quaralin.wawa.location.mapsdk;

import android.os.Bundle;
import android.view.View;

import me.quaralin.wawa.domain.GeoPoint;

public interface SimpleMapViewModel {

    void init(View mapView);

    void onCreate(Bundle savedInstanceState);

    void addMarker(GeoPoint geoPoint, String title, String address);

    void centerTo(GeoPoint geoPoint, float level, boolean animated);


}
