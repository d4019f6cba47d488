/*
 * Base for the discover tests. Before each test it puts the device in Chengdu. Its static helpers
 * reach the discover tab from the logon screen, find shown views by text, climb from a view to its
 * list row, and turn the next started intent into a built activity.
 */
package me.quaralin.wawa.discover;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the discover and search tests: the device stands in Chengdu, clicks are
 * enabled, and helpers reach the discover tab from the launcher and find and open what a screen
 * shows.
 */
@Config(qualifiers = "w360dp-h640dp")
public abstract class DiscoverTestBase extends AppTestBase {

    /** The device stands in Chengdu: the AMap stand-in reports Android's last known location. */
    @Before
    public void inChengdu() {
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6586);
        here.setLongitude(104.0647);
        // Fine-location permission is granted so that the app's location lookup gets this fix
        // rather than a refusal.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** From the launcher to the main screen's discover tab, once its districts show. */
    protected static MainActivity discoverTab() {
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the intent it found.
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms so LogonActivity's pending main-thread
            // work can run; the first non-null started intent ends the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(logon).getNextStartedActivity()) != null;
        });
        // MainActivity is built from the very intent LogonActivity started, so that intent's
        // extras reach it.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Waits for the pager's adapter before clicking tabItem2, then for the text 春熙路 as the
        // sign that the discover content has loaded.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.main_content)).getAdapter() != null);
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem2));
        waitForText(main, "春熙路");
        return main;
    }

    /** The shown view whose text is the given one. */
    protected static View withText(View view, String text) {
        // The search is depth-first in child order. The first shown TextView whose whole text
        // equals the given one wins, partial matches and hidden views are skipped, and null means
        // no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    protected static View row(View view) {
        // Climbs parents until the next one is the RecyclerView, so the view passed in must lie
        // inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Takes, and so consumes, the next intent the activity started, checks that it targets the
     * given type, and builds that activity fully with setup().
     */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

}
