/*
 * Opens the settings screen from the user tab's fifth entry and drives each of its entries through
 * the real click handlers. Every step takes the intent that the previous click queued, so the
 * clicks must run in this order. The logout test checks each place that holds the session: the
 * finishing settings screen, the shared preferences, the user cache database, the main screen's
 * texts and the stopped message service.
 */
package me.quaralin.wawa.user;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.AboutActivity;
import me.quaralin.wawa.activity.FeedBackActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.SettingActivity;
import me.quaralin.wawa.activity.WarnActivity;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.service.MessageService;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the invite code, clearing the cache, terms, about, feedback and logging out. */
public class SettingTest extends UserTabBase {

    /**
     * Uses tap rather than a plain click, so the user tab's listener accepts it, and then asserts
     * that SettingActivity was started.
     */
    private static SettingActivity settings(MainActivity main) {
        tap(main, userTab(main).findViewById(R.id.item5));
        return next(main, SettingActivity.class);
    }

    @Test
    public void settingsShowTheInviteCodeClearTheCacheAndOpenTheirScreens() {
        SettingActivity settings = settings(loggedIn("seed-token-0403"));
        // The seeded invite code must be among the window's displayed texts as a whole text.
        assertTrue(StartRun.texts(settings.getWindow().getDecorView()).contains("WAWA43"));
        tap(settings, settings.findViewById(R.id.item1));
        // Clearing asks for confirmation first, and the toast comes only after the positive
        // button; waitFor allows the clearing to finish later.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "缓存清理完毕".equals(ShadowToast.getTextOfLatestToast()));
        tap(settings, settings.findViewById(R.id.item3));
        next(settings, WarnActivity.class);
        tap(settings, settings.findViewById(R.id.item4));
        AboutActivity about = next(settings, AboutActivity.class);
        // Checks only the label's prefix in the joined texts, so the assertion does not depend on
        // the build's version name.
        assertTrue(StartRun.texts(about.getWindow().getDecorView()).toString().contains("版本 "));
        tap(settings, settings.findViewById(R.id.item2));
        next(settings, FeedBackActivity.class);
    }

    @Test
    public void loggingOutClearsTheSession() {
        MainActivity main = loggedIn("seed-token-0403");
        SettingActivity settings = settings(main);
        tap(settings, settings.findViewById(R.id.item5));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation before any of the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals(0, component().getSharedPreferences().getInt("Status_Login", 1));
        assertFalse(component().getSharedPreferences().contains("Token"));
        assertNull(UserDao.query(RuntimeEnvironment.getApplication()));
        waitForText(main, "登录 / 注册");
        assertFalse(StartRun.texts(main.getWindow().getDecorView()).contains("阿三"));
        Application app = RuntimeEnvironment.getApplication();
        // The next stop request that the application recorded must be for MessageService.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MessageService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentOnlyWithContactAndContent() throws Exception {
        SettingActivity settings = settings(loggedIn("seed-token-0403"));
        tap(settings, settings.findViewById(R.id.item2));
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("13800000403");
        // A phone number without any content must be refused on the device: besides the toast, the
        // one-second log must hold no feedback request.
        String log = backendLog(() -> tap(feedback, feedback.findViewById(R.id.btnSave)));
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());
        assertFalse(log, log.contains("/other/feedback"));
        ((EditText) feedback.findViewById(R.id.edtContent)).setText("希望多一些亲子活动");
        log = backendLog(() -> {
            tap(feedback, feedback.findViewById(R.id.btnSave));
            // Waiting inside the logged action keeps both the request and its logged response
            // within the captured output.
            waitFor(feedback::isFinishing);
        });
        assertTrue(log, log.contains("POST /api/other/feedback -> 200"));
        assertEquals("感谢您给我们提供宝贵的意见", ShadowToast.getTextOfLatestToast());
    }
}
