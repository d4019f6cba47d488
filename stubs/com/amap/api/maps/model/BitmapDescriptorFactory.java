/*
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory.
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0F;
    public static final float HUE_YELLOW = 60.0F;

    /**
     * The hue is ignored here, unlike AMap, whose default marker takes that colour.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
