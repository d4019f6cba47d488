/*
 * A latitude and longitude pair with public fields and value equality based on exact double
 * comparison.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

public class GeoPoint implements Serializable {
    /**
     * Arguments come latitude first, then longitude, the reverse of the field declaration order.
     */
    public GeoPoint(double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public GeoPoint() {
    }

    public double longitude;
    public double latitude;

    /**
     * Prints latitude before longitude, for example GeoPoint{lat=1.5;lng=2.0}.
     */
    @Override
    public String toString() {
        return "GeoPoint{" +
                "lat=" + latitude +
                ";lng=" + longitude +
                '}';
    }


    /**
     * Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoPoint)) return false;

        GeoPoint geoPoint = (GeoPoint) o;

        if (Double.compare(geoPoint.latitude, latitude) != 0) return false;
        if (Double.compare(geoPoint.longitude, longitude) != 0) return false;

        return true;
    }

    /**
     * Folds each coordinate's 64-bit pattern into 32 bits by XORing its halves, then mixes them
     * with 31, which stays consistent with the bit-level comparison in equals.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
