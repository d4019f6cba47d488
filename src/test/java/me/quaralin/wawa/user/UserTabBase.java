/*
 * Helpers shared by the user-tab tests. loggedIn seeds a session, runs LogonActivity until it
 * starts the main screen, builds that screen with the same intent and selects its fourth tab,
 * keeping the controller in mainScreen. next, tap and row then move between screens by taking the
 * intent each click queued on the shadow. backendLog captures standard output while an action
 * runs.
 */
package me.quaralin.wawa.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;


import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.fragment.UserFragment;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tests of the user tab, reached as the app reaches it: a stored session, the launch chain, the
 * main screen's fourth tab. */
@Config(qualifiers = "w360dp-h640dp")
public abstract class UserTabBase extends AppTestBase {

    /** The last main screen that loggedIn built, for a test that recreates it. */
    static ActivityController<MainActivity> mainScreen;

    /** Stores the seed session and runs the launch chain (token login, user cache) to the main screen. */
    static MainActivity loggedIn(String token) {
        // commit writes synchronously, so both keys are in place before LogonActivity is built.
        component().getSharedPreferences().edit()
                .putInt("Status_Login", 1).putString("Token", "wawa_token=" + token).commit();
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // Advances the looper clock in 100 ms steps until the logon screen starts its next
        // activity; the one-slot array carries that intent out of the lambda, which cannot assign
        // a local.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(logon).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        MainActivity main = mainScreen.get();
        // Selects the fourth tab so that userTab can find the attached UserFragment.
        main.findViewById(R.id.tab).findViewById(R.id.tabItem4).performClick();
        StartRun.frame(main);
        // The main screen opens the advert first; the tests go on from the main screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** The user tab's view. */
    static View userTab(MainActivity main) {
        // Searches the attached fragments by type rather than by view id, and fails the test when
        // no UserFragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no user tab");
    }

    /** Clicks the view after a frame: ButterKnife's click listeners take one click a frame. */
    static void tap(Activity activity, View view) {
        StartRun.frame(activity);
        view.performClick();
    }

    /** The activity that the screen started next, built with the intent the app used. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the queued intent off the shadow, so each started activity can be followed only
        // once; when nothing was started, intent is null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartRun.frame(activity);
        return activity;
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static View row(Activity activity, String text) {
        // When no text matches, withText returns null and the loop throws NullPointerException; a
        // match outside any RecyclerView climbs past the decor view and fails the cast.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A depth-first search in child order: the first view whose whole text equals the argument
     * wins, so partial matches are never returned and later duplicates are skipped.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** What the stand-in logs (one line a call) while the action runs, after a second for late calls. */
    static String backendLog(Runnable action) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            // After the action, keeps idling the main looper every 10 ms for one second so that
            // callbacks from background requests run and their log lines are captured; each call
            // therefore costs at least one second.
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // Restored in finally, so a failing action never leaves System.out redirected for the
            // tests that follow.
            System.setOut(out);
        }
        return log.toString();
    }
}
