/*
 * Wraps one static Otto bus that is shared by the whole process.
 */
package me.quaralin.wawa.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app-wide Otto bus; a post from another thread is delivered on the main thread.
 */
public class GlobalBus {

    /**
     * Built with Otto's default thread enforcer, which rejects calls off the main thread, so
     * register and unregister must also come from the main thread.
     */
    private static final Bus BUS = new Bus();

    public static void register(Object object) {
        BUS.register(object);
    }

    public static void unregister(Object object) {
        BUS.unregister(object);
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.post(event);
        } else {
            // Off the main thread the event is queued on the main looper, so post returns before
            // any subscriber runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BUS.post(event);
                }
            });
        }
    }
}
