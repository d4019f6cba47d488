/*
 * Account-screen helpers on top of AppTestBase. They build activities, type into and read views by
 * id, follow recorded intents to the next screen, and read the login state from shared
 * preferences.
 */
package me.quaralin.wawa.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.util.CacheUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screen steps of the account tests; each test starts logged out. */
abstract class AccountTestBase extends AppTestBase {

    /** The user and profile caches are a database the app keeps open across tests. */
    @Before
    public void clearCaches() {
        CacheUtil.deleteUserCache(RuntimeEnvironment.getApplication());
        CacheUtil.deleteAllProfileCache(RuntimeEnvironment.getApplication());
    }

    /** The screen that the activity started last, built from the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent Robolectric recorded from from's startActivity. If nothing was started,
        // the intent is null and the test fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class names are compared, so a wrong screen fails with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the new screen, and setup takes it
        // to a resumed, visible state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    static void click(Activity activity, int id) {
        // Overloads AppTestBase.click(View), finding the view by id first.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Typing goes through setText, so the field's filters and text watchers run as they would for
     * a user.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier match. The wait
        // gives up after 10 s.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static LoginActivity submit(String phone, String password) {
        // A fresh LoginActivity is built on every call, so two submits in one test use two
        // separate screens.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtPhone, phone);
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnSubmit);
        return login;
    }

    static int loginStatus() {
        // Returns 0 when the key was never written, as in a fresh test; the tests treat 1 as
        // logged in.
        return component().getSharedPreferences().getInt("Status_Login", 0);
    }
}
