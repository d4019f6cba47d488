/*
 * Implements the initializer as a no-op; init ignores the Context.
 */
package me.quaralin.wawa.location.mapsdk.impl;

import android.content.Context;

import me.quaralin.wawa.location.mapsdk.MapSdkInitializer;

public class MapSdkInitializerImpl implements MapSdkInitializer {

    @Override
    public void init(Context context) {
    }
}
