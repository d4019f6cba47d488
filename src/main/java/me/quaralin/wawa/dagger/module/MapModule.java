/*
 * Wires the map layer: one MapSdkTool built from the application, one MapSdkInitializer, and two
 * view models that each receive the injected MapSdkTool. All four providers are singletons, so
 * within a component both view models share the same tool instance.
 */
package me.quaralin.wawa.dagger.module;

import dagger.Provides;

import javax.inject.Singleton;

import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.location.mapsdk.MapSdkInitializer;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.MapViewModel;
import me.quaralin.wawa.location.mapsdk.SimpleMapViewModel;
import me.quaralin.wawa.location.mapsdk.impl.MapSdkInitializerImpl;
import me.quaralin.wawa.location.mapsdk.impl.MapSdkToolImpl;
import me.quaralin.wawa.location.mapsdk.impl.MapViewModelImpl;
import me.quaralin.wawa.location.mapsdk.impl.SimpleMapViewModelImpl;

@dagger.Module
public class MapModule {

    /**
     * Used only by provideMapSdkTool, which passes it to MapSdkToolImpl.
     */
    private WaWaApplication application;

    public MapModule(WaWaApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    MapSdkTool provideMapSdkTool() {
        return new MapSdkToolImpl(application);
    }

    @Provides
    @Singleton
    MapSdkInitializer provideMapSdkInitializer() {
        return new MapSdkInitializerImpl();
    }

    @Provides
    @Singleton
    MapViewModel provideMapViewModel(MapSdkTool mapSdkTool) {
        return new MapViewModelImpl(mapSdkTool);
    }

    @Provides
    @Singleton
    SimpleMapViewModel provideSimpleMapViewModel(MapSdkTool mapSdkTool) {
        return new SimpleMapViewModelImpl(mapSdkTool);
    }
}
