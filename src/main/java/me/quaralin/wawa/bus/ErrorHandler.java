/*
 * Routes error signals over the shared GlobalBus to a per-activity handler. The static post
 * methods publish a Meta or a Throwable, and an instance registered with register() receives both
 * through its Otto subscribers until unregister() is called. A Meta is turned into a short toast
 * using the message mapped from its status code. A MetaException is unwrapped to its Meta, and any
 * other Throwable is reported to MobclickAgent instead.
 */
package me.quaralin.wawa.bus;

import android.app.Activity;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import me.quaralin.wawa.exception.MetaException;
import me.quaralin.wawa.service.domain.Meta;
import me.quaralin.wawa.util.ExceptionMapper;

public class ErrorHandler {

    Activity activity;
    private ExceptionMapper exceptionMapper;

    public void unregister() {
        GlobalBus.unregister(this);
    }

    public void register() {
        GlobalBus.register(this);
    }

    public ErrorHandler(Activity activity) {
        this.activity = activity;
        // The mapper gets the application context, while toasts use the activity itself.
        exceptionMapper = new ExceptionMapper(activity.getApplicationContext());
    }

    public static void postMeta(Meta meta) {
        GlobalBus.post(meta);
    }

    public static void postException(Throwable exception) {
        GlobalBus.post(exception);
    }

    @Subscribe
    public void handleMetaError(Meta meta) {
        // No toast is shown when the mapper returns the literal text "null" for this status code.
        if (!exceptionMapper.getErrorMessage(meta.getStatusCode()).equals("null")) {
            Toast.makeText(activity, exceptionMapper.getErrorMessage(meta.getStatusCode()), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void handleException(Throwable exception) {
        if (exception instanceof MetaException) {
            handleMetaError(((MetaException) exception).getMeta());
        } else {
            MobclickAgent.reportError(activity, exception);
        }
    }
}
