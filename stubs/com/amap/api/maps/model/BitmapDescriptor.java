/*
 * Stand-in for the AMap map SDK's BitmapDescriptor: a marker image. The stand-in map draws no
 * markers, so it carries nothing.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
