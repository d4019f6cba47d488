/*
 * Adds centering on the current location at a given level to the simple map view model.
 */
package me.quaralin.wawa.location.mapsdk;

public interface MapViewModel extends SimpleMapViewModel {

    void centerToCurrentLocation(float level);

}
