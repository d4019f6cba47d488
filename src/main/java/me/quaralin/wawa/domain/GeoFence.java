/*
 * Describes a rectangular fence by its center, top-left and bottom-right GeoPoints, with value
 * equality over all three points.
 */
package me.quaralin.wawa.domain;

import java.io.Serializable;

public class GeoFence implements Serializable {
    /**
     * 多边形中心点
     */
    public GeoPoint center;
    /**
     * 多边形的左上角点
     */
    public GeoPoint topLeft;
    /**
     * 多边形的右下角点
     */
    public GeoPoint bottomRight;

    @Override
    public String toString() {
        return "GeoFence{" +
                "center=" + center +
                ", topLeft=" + topLeft +
                ", bottomRight=" + bottomRight +
                '}';
    }

    public GeoFence(GeoPoint center, GeoPoint topLeft, GeoPoint bottomRight) {
        this.center = center;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }


    /**
     * Leaves all three points null; equals and hashCode call methods on them, so the points must
     * be assigned before either is used.
     */
    public GeoFence() {

    }

    /**
     * Two fences are equal only when each of the three points is equal by GeoPoint.equals, which
     * compares the coordinates exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoFence)) return false;

        GeoFence geoFence = (GeoFence) o;

        if (!bottomRight.equals(geoFence.bottomRight)) return false;
        if (!center.equals(geoFence.center)) return false;
        if (!topLeft.equals(geoFence.topLeft)) return false;

        return true;
    }

    /**
     * Mixes the three point hashes with the usual multiply-by-31 scheme, so fences that are equal
     * under equals hash alike.
     */
    @Override
    public int hashCode() {
        int result = center.hashCode();
        result = 31 * result + topLeft.hashCode();
        result = 31 * result + bottomRight.hashCode();
        return result;
    }
}
