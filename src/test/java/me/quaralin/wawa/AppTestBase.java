/*
 * Base class for the Robolectric tests. It starts a Backend for each test class, hands its
 * addresses to the app through system properties, and resets the device id and ButterKnife state
 * per test. Its helpers poll by idling the main looper until io-thread results land; click,
 * waitForText and await are all built on waitFor or on idling the looper directly.
 */
package me.quaralin.wawa;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import me.quaralin.wawa.dagger.component.AndroidComponent;
import me.quaralin.wawa.start.StartRun;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared Robolectric set-up: the backend stand-in runs in-process for each test class, the app's
 * two addresses point at it, and the main looper is idled until io-thread work has landed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WaWaApplication.class, instrumentedPackages = "rx.internal.util",
        shadows = AppTestBase.ShadowPlatformDependent.class)
public abstract class AppTestBase {

    /**
     * RxJava reads the Android version through the system class loader, where Robolectric's
     * android.os.Build cannot initialise; it gets the sandbox's version instead.
     */
    @Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
    public static class ShadowPlatformDependent {
        /**
         * Robolectric applies shadows only to classes it instruments, which is why
         * rx.internal.util is listed in instrumentedPackages. This method replaces RxJava's own
         * lookup and returns the sandbox's SDK level.
         */
        @Implementation
        protected static int resolveAndroidApiVersion() {
            return Build.VERSION.SDK_INT;
        }
    }

    /**
     * Shared by every test of a class; startBackend sets it, and stopBackend stops it after the
     * class.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs before any test of the class. The properties are therefore in place before
        // Robolectric builds the application for each test.
        backend = Backend.start(0);
        System.setProperty("wawa.endpoint", backend.endpoint());
        System.setProperty("wawa.versionApi", backend.versionApi());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A device has an ANDROID_ID (the app's device id); Robolectric starts without one. */
    @Before
    public void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /**
     * ButterKnife's click debounce is one static flag that a posted runnable sets again; a test
     * that ends right after a click (its runnable dropped with the looper) would shut every later click.
     */
    @Before
    public void openButterKnifeClicks() throws Exception {
        // The field is private and static, so it is reached by reflection and set with a null
        // target. If ButterKnife renames the field, this throws NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static AndroidComponent component() {
        // The cast holds because @Config names WaWaApplication as the application class.
        return ((WaWaApplication) RuntimeEnvironment.getApplication()).getAndroidComponent();
    }

    /** Idles the main looper in short steps until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // Deadline in wall-clock time. The condition is tested before the first idle, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which waitForText catches to add the on-screen
                // texts.
                fail("timed out waiting");
            }
            // Idling runs whatever the io threads have posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to post before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A tap; the main looper then runs, as between two real taps (ButterKnife debounces them). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, a frame at a time, until the screen shows the text. */
    protected static void waitForText(final Activity activity, final String text) {
        try {
            waitFor(() -> {
                // Each check first moves the activity on a frame through StartRun.frame, then
                // reads its texts.
                StartRun.frame(activity);
                return texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            // The texts on screen at timeout go into the message, with the timeout as the cause.
            throw new AssertionError("no " + text + " in " + texts(activity), e);
        }
    }

    /** The texts of the TextViews that are on screen, in view-tree order. */
    protected static List<String> texts(Activity activity) {
        return StartRun.texts(activity.getWindow().getDecorView());
    }

    /** Runs the call as the screens do (io thread, result on the main thread) and returns its value. */
    protected static <T> T await(Observable<T> call) {
        // One-element arrays let the anonymous callbacks, which can capture only final locals,
        // pass back a value.
        final Object[] result = new Object[1];
        final boolean[] done = new boolean[1];
        // io then mainThread matches how the screens run calls, so results arrive only through the
        // main looper that waitFor idles.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T value) {
                        // done is set by the first value or by an error. An Observable that
                        // completes without a value never sets it, and the wait fails after 10 s.
                        result[0] = value;
                        done[0] = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        result[0] = throwable;
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
        // An error becomes a test failure, with the original throwable as its cause.
        if (result[0] instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) result[0]);
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
