/*
 * Launches the app's launcher activity under Robolectric, with a Chengdu last known location. Each
 * activity the app starts inside its own package is queued and built in turn. After each screen
 * settles, the test prints its visible texts, its own dialogs, the latest toast and the services
 * and outside activities it started. The frame and texts helpers are public and are reused by the
 * other tests to step the main looper and read what is on screen.
 */
package me.quaralin.wawa.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import me.quaralin.wawa.AppTestBase;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app as Robolectric hosts it, against the backend stand-in. It launches the
 * manifest's launcher activity, lets each screen's work run, follows every activity the app
 * starts and prints what each screen shows. Runs only when asked:
 * {@code mvn -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false}
 */
@Config(qualifiers = "w360dp-h640dp")
public class StartRun extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device stands in Chengdu: the AMap stand-in reports Android's last known location.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6586);
        here.setLongitude(104.0647);
        // The permission is granted so the app is allowed to read the last known location set
        // next.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        // Screens are built first in, first out. The cap of ten stops a chain of screens that
        // start one another from running forever.
        Deque<Intent> started = new ArrayDeque<>();
        started.add(launch);
        for (int screens = 0; !started.isEmpty() && screens < 10; screens++) {
            Intent intent = started.poll();
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(activity);
            // "(finished)" marks a screen that finished itself while settling, such as one that
            // only hands over to the next.
            System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println("   " + String.join(" | ", texts(activity.getWindow().getDecorView())));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The shown-dialogs list is not cleared between screens, so only dialogs still
                // showing and owned by this activity are printed.
                if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                    System.out.println("   dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView())));
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
                // Resetting keeps the same toast from being printed again under the next screen.
                ShadowToast.reset();
            }
            // Started services are drained and only logged; they are never created here.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                System.out.println("   starts service " + service.getComponent().getClassName());
            }
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Only explicit intents for this package are queued. Implicit intents and other
                // packages' activities are printed instead.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    started.add(next);
                } else {
                    System.out.println("   starts " + next);
                }
            }
        }
    }

    /** Idles the main looper in short steps (io work lands meanwhile) until the screen is quiet. */
    private static void settle(Activity activity) throws InterruptedException {
        String last = "";
        // The loop ends after 40 frames in a row with identical texts, after 400 frames, or once
        // the activity finishes. For example, a change at frame 5 resets the count, so the loop
        // stops at frame 45 at the earliest.
        for (int quiet = 0, i = 0; quiet < 40 && i < 400 && !activity.isFinishing(); i++) {
            frame(activity);
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(20);
            String now = texts(activity.getWindow().getDecorView()).toString();
            quiet = now.equals(last) ? quiet + 1 : 0;
            last = now;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** One frame: the main looper runs 100 ms of work, then the screen is drawn (pagers scroll on draw). */
    public static void frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View decor = activity.getWindow().getDecorView();
        // Drawing needs a laid-out window, because a bitmap cannot be created with zero width or
        // height.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The texts of the TextViews that are on screen, in view-tree order. */
    public static List<String> texts(View view) {
        return texts(view, new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is hidden or has no visible rectangle on screen is skipped together with its
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        // Empty TextViews are left out, so the list holds only texts that show.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
