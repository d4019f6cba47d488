/*
 * Keeps the last known device location cached in shared preferences while the service runs. Each
 * start command schedules a fresh repeating task on a timer shared by all instances, and the task
 * starts at once. Each run releases the previous location subscription, asks the map SDK tool for
 * the last known location, and stores latitude and longitude as strings. Lookup errors go to the
 * error handler, and onDestroy cancels the timer, the task and the subscription.
 */
package me.quaralin.wawa.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.domain.GeoPoint;
import me.quaralin.wawa.location.mapsdk.MapLocation;
import me.quaralin.wawa.location.mapsdk.MapSdkTool;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The background service for locating.
 */
public class LocationService extends Service {

    private LocationBinder binder = new LocationBinder();

    private MapSdkTool mapSdkTool;
    /**
     * Static, so every instance shares this timer until onDestroy cancels and clears it.
     */
    private static Timer timer;
    private TimerTask task;
    private Subscription subscription;
    private SharedPreferences sp;


    public class LocationBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before any start command, so both fields are set before the task
        // first uses them.
        sp = ((WaWaApplication) this.getApplication()).getAndroidComponent().getSharedPreferences();
        mapSdkTool = ((WaWaApplication) this.getApplication()).getAndroidComponent().getMapSdkTool();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        if (timer == null){
            // A cancelled Timer accepts no new tasks, and onDestroy nulls it so that this line
            // builds a fresh one.
            timer = new Timer();
        }

        // Every start command replaces the task field; the earlier task is cancelled first.
        if (task != null) {
            task.cancel();
        }
        // A TimerTask can be scheduled only once, so each start needs a new one.
        task = new TimerTask() {
            @Override
            public void run() {
                // The previous run's subscription is released before the field is overwritten, so
                // it is not left subscribed with no reference to it.
                if (subscription != null) {
                    subscription.unsubscribe();
                    subscription = null;
                }
                subscription = mapSdkTool
                    .getLastKnownLocation()
                    .subscribe(new Action1<MapLocation>() {
                        @Override
                        public void call(MapLocation mapLocation) {
                            GeoPoint point = mapLocation.getGeoPoint();
                            // String.valueOf stores a value such as 31.2304 as "31.2304", so
                            // readers must parse it back.
                            sp.edit().putString("latitude", String.valueOf(point.latitude)).apply();
                           sp.edit().putString("longitude", String.valueOf(point.longitude)).apply();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Supplying an error action keeps RxJava from raising
                            // OnErrorNotImplementedException when a lookup fails.
                            ErrorHandler.postException(throwable);

                        }
                    });
            }
        };
        // refresh the location every 5 minutes
        timer.schedule(task,0,300 * 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (subscription != null){
            subscription.unsubscribe();
            subscription = null;
        }
        GlobalBus.unregister(this);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public boolean stopService(Intent name) {
        timer.cancel();
        task.cancel();
        return super.stopService(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

}
