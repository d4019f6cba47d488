/*
 * Contract for setting up the map SDK with an Android Context.
 */
package me.quaralin.wawa.location.mapsdk;

import android.content.Context;

public interface MapSdkInitializer {

    void init(Context context);
}
