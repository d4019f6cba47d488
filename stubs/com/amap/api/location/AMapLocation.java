/*
 * Stand-in for the AMap location SDK's fix: an android.location.Location with the address parts
 * the app reads. The stand-in has no geocoder, so the address parts stay empty.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final AMapLocException exception;

    public AMapLocation(Location location) {
        super(location);
        exception = new AMapLocException(0);
    }

    public AMapLocation(AMapLocException exception) {
        super("lbs");
        this.exception = exception;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getCityCode() {
        return "";
    }
}
