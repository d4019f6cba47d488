/*
 * Supplies app-wide objects to a Dagger graph from the WaWaApplication passed to the constructor:
 * the application context, API addresses, a Gson instance, Retrofit logging settings, and values
 * read from a private SharedPreferences file named SP. Most providers take that SharedPreferences,
 * which provideSharedPreferences opens from the provided Context, so login state, token, city,
 * location and coordinates all live in one store. Only the Context and Gson providers are
 * singletons. Every other provider runs again on each injection and so reads the values stored at
 * that moment.
 */
package me.quaralin.wawa.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.dao.CityDao;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.CityCache;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.service.TokenHandler;

import retrofit.RestAdapter;

@dagger.Module
public class AndroidModule {

    /**
     * Kept for the module's lifetime and handed out as the singleton Context.
     */
    private WaWaApplication application;

    public AndroidModule(WaWaApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Named("versionApi")
    String provideVersionApi() {
        // A wawa.versionApi system property, when set, replaces the built-in address.
        return System.getProperty("wawa.versionApi", "https://m.app-service.example/wawa2");
    }

    /**
     * In both branches a wawa.endpoint system property wins; Domain_Status only picks the fallback
     * address, and a missing key reads as empty, which selects the domain.
     */
    @Provides
    @Named("endpoint")
    String provideEndPoint(SharedPreferences sp) {
        // "IP" in Domain_Status switches the API to the raw address instead of the domain
        if ("IP".equalsIgnoreCase(sp.getString("Domain_Status", ""))) {
            return System.getProperty("wawa.endpoint", "https://203.0.113.46/wawa2_v2_10_0/");
        } else {
            return System.getProperty("wawa.endpoint", "https://api.app-service.example/wawa2_v2_10_0/");
        }
    }

    @Provides
    @Named("device id")
    String provideDeviceId(Context context) {
        // Reads the platform's ANDROID_ID setting again on each injection.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * True only when a non-empty Token is stored and Status_Login is above zero. For example,
     * Status_Login 1 with no Token gives false, and a missing Status_Login counts as 0.
     */
    @Provides
    @Named("login status")
    boolean provideLoginStatus(SharedPreferences sp) {
        final int status = sp.getInt("Status_Login", 0);
        final String token = sp.getString("Token", null);

        return !TextUtils.isEmpty(token) && status > 0;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return (new GsonBuilder()).create();
    }

    @Provides
    TokenHandler provideTokenHandler(final SharedPreferences sp) {
        // Uses the same Token key that provideLoginStatus checks. apply() updates the in-memory
        // preferences at once and writes to disk in the background, so a following getToken sees
        // the new value.
        return new TokenHandler() {
            @Override
            public void setToken(String token) {
                sp.edit().putString("Token", token).apply();
            }

            @Override
            public String getToken() {
                return sp.getString("Token", null);
            }
        };
    }

    @Provides
    SharedPreferences provideSharedPreferences(Context context) {
        // Each call opens the same named file in private mode, so all providers here share one
        // store.
        return context.getSharedPreferences("SP", Context.MODE_PRIVATE);
    }

    /**
     * Together with the silent logger below, Retrofit produces no log output.
     */
    @Provides
    RestAdapter.LogLevel provideAdapterLogLevel() {
        return RestAdapter.LogLevel.NONE;
    }

    @Provides
    retrofit.RestAdapter.Log provideLog() {
        // Retrofit log output is discarded
        return new retrofit.RestAdapter.Log() {
            @Override
            public void log(String msg) {
            }
        };
    }

    @Provides
    @Named("city code")
    String provideCityCode(SharedPreferences sp) {
        // A missing or empty City_Code becomes chengdu and is written back, so later reads of the
        // key see the default as a stored value.
        String code = sp.getString("City_Code", null);
        if (TextUtils.isEmpty(code)) {
            code = "chengdu";
            sp.edit().putString("City_Code", code).apply();
        }
        return code;
    }

    @Provides
    @Named("city name")
    String provideCityName(SharedPreferences sp) {
        // Uses the same fallback-and-store pattern as the city code, with its own default name.
        String name = sp.getString("City_Name", null);
        if (TextUtils.isEmpty(name)) {
            name = "成都";
            sp.edit().putString("City_Name", name).apply();
        }
        return name;
    }

    @Provides
    @Named("location code")
    String provideLocationCode(SharedPreferences sp) {
        // Unlike the city providers, the fallback other is returned without being stored.
        String code = sp.getString("Location_Code", null);
        if (TextUtils.isEmpty(code)) {
            code = "other";
        }
        return code;
    }

    @Provides
    @Named("location name")
    String provideLocationName(SharedPreferences sp) {
        String name = sp.getString("Location_Name", null);
        if (TextUtils.isEmpty(name)) {
            name = "other";
        }
        return name;
    }

    @Provides
    UserCache provideUserCache(Context context) {
        // Queries UserDao anew on every injection, because the provider is unscoped.
        return UserDao.query(context);
    }

    @Provides
    List<CityCache> provideCityCache(Context context) {
        return CityDao.query(context);
    }

    @Provides
    GeoPoint getGeoPoint(SharedPreferences sp) {
        // Coordinates are stored as strings. Missing keys parse as 0.0, and a stored value that is
        // not a number makes Double.parseDouble throw NumberFormatException.
        String lat = sp.getString("latitude", "0");
        String lng = sp.getString("longitude", "0");
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.latitude = Double.parseDouble(lat);
        geoPoint.longitude = Double.parseDouble(lng);
        return geoPoint;
    }

}
