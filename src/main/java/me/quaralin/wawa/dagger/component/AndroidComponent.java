/*
 * Declares the dependency graph built from the Android, REST service, map and POI modules. The
 * inject methods name the application, activity and fragment classes that can be handed to the
 * graph. The getters hand single objects to code that asks the component directly, and several of
 * those objects are strings told apart only by their @Named qualifiers.
 */
package me.quaralin.wawa.dagger.component;

import android.content.SharedPreferences;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import me.quaralin.wawa.RestClient;
import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.activity.BaseActivity;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.dagger.module.AndroidModule;
import me.quaralin.wawa.dagger.module.MapModule;
import me.quaralin.wawa.dagger.module.PoiModule;
import me.quaralin.wawa.dagger.module.RestServiceModule;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.fragment.SubscribeFragment;
import me.quaralin.wawa.fragment.TimeLimitSalesFragment;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;
import me.quaralin.wawa.location.mapsdk.MapViewModel;

@Singleton
@Component(modules = {AndroidModule.class, RestServiceModule.class, MapModule.class, PoiModule.class})
public interface AndroidComponent {

    void inject(WaWaApplication wawaApplication);

    void inject(BaseActivity baseActivity);

    void inject(LogonActivity logonActivity);

    void inject(MainActivity mainActivity);

    void inject(SubscribeFragment subscribeFragment);

    void inject(TimeLimitSalesFragment timeLimitSalesFragment);

    // The @Named qualifier is the only thing separating these String bindings from each other.
    @Named("device id")
    String getDeviceId();

    @Named("login status")
    boolean getLoginStatus();

    RestClient getRestClient();

    MapSdkTool getMapSdkTool();

    MapViewModel getMapViewModel();

    SharedPreferences getSharedPreferences();

    @Named("city code")
    String getCityCode();

    @Named("city name")
    String getCityName();

    @Named("location code")
    String provideLocationCode();

    @Named("location name")
    String provideLocationName();

    UserCache getUserCache();

    GeoPoint getGeoPoint();

}
