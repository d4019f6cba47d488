/*
 * Builds the app-wide Dagger component in onCreate, injects its own fields from it, then starts
 * the map SDK and JPush; activities reach the same component through getAndroidComponent.
 */
package me.quaralin.wawa;

import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import javax.inject.Inject;

import me.quaralin.wawa.dagger.component.AndroidComponent;
import me.quaralin.wawa.dagger.component.DaggerAndroidComponent;
import me.quaralin.wawa.dagger.module.AndroidModule;
import me.quaralin.wawa.dagger.module.MapModule;
import me.quaralin.wawa.location.mapsdk.MapSdkInitializer;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;

/**
 * The application: builds the object graph and starts the map SDK and JPush.
 */
public class WaWaApplication extends MultiDexApplication {

    @Inject
    MapSdkInitializer initializer;
    @Inject
    MapSdkTool mapSdkTool;
    @Inject
    RestClient restClient;

    private AndroidComponent androidComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        androidComponent = DaggerAndroidComponent.builder()
                .androidModule(new AndroidModule(this))
                .mapModule(new MapModule(this))
                .build();
        // The @Inject fields stay null until this call, so it must come before initializer and
        // mapSdkTool are used.
        androidComponent.inject(this);
        // The SDK is initialized with the application before the tool is started on the next line.
        initializer.init(this);
        mapSdkTool.start();
        JPushInterface.init(this);
    }

    public AndroidComponent getAndroidComponent() {
        return androidComponent;
    }
}
