/*
 * Holds a resolved location: a GeoPoint plus a simple address, city and city code. Only the point
 * is exposed through a getter.
 */
package me.quaralin.wawa.location.mapsdk;

import me.quaralin.wawa.domain.GeoPoint;

public class MapLocation {
    private GeoPoint geoPoint;
    private String simpleAddress;
    private String city;
    private String cityCode;

    public MapLocation(GeoPoint geoPoint, String simpleAddress, String city, String cityCode) {
        this.geoPoint = geoPoint;
        this.simpleAddress = simpleAddress;
        this.city = city;
        this.cityCode = cityCode;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
