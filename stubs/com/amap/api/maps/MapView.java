/*
 * Stand-in for the AMap 3D map SDK's MapView (com.amap.api.maps), which no registry serves: a
 * plain FrameLayout with a map-coloured background that holds one AMap. No tiles are drawn; an
 * info window the AMap shows is added as a child view.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }
}
