/*
 * Gives every subclass the app-wide Dagger component and keeps the activity registered on
 * GlobalBus for its lifetime. While the activity is resumed, it keeps an ErrorHandler registered
 * and reports the session to the Umeng analytics agent.
 */
package me.quaralin.wawa.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.WaWaApplication;
import me.quaralin.wawa.bus.ErrorHandler;
import me.quaralin.wawa.bus.GlobalBus;
import me.quaralin.wawa.dagger.component.AndroidComponent;

/**
 * Activity基类, 负责注入dep依赖，注册eventbus
 */
public abstract class BaseActivity extends AppCompatActivity {
    private AndroidComponent objectGraph;
    private ErrorHandler errorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is set before any subclass onCreate code runs, and subclasses rely on
        // getAndroidComponent returning it there.
        objectGraph = ((WaWaApplication) getApplication()).getAndroidComponent();
        objectGraph.inject(this);
        GlobalBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh ErrorHandler is made on each resume and unregistered in onPause, so errors are
        // handled only while this activity is in the foreground.
        errorHandler = new ErrorHandler(this);
        errorHandler.register();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != errorHandler) {
            errorHandler.unregister();
            errorHandler = null;
        }

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on getAndroidComponent returns null.
        objectGraph = null;
        GlobalBus.unregister(this);
        Runtime.getRuntime().gc();
    }

    public AndroidComponent getAndroidComponent() {
        return objectGraph;
    }

}
