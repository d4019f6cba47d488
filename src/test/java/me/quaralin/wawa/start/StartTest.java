/*
 * Tests the launch chain, which starts on the launcher screen and is polled until it starts its
 * next screen. launch() returns that intent, and main() checks it names the main screen and builds
 * the main screen from it. The tests change the conditions the chain meets before it runs: shared
 * preferences holding a login, no active network, or a backend restarted on data whose versions
 * force an update. They then check the screen, dialog, service or cache that results.
 */
package me.quaralin.wawa.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import backend.Backend;
import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.NetErrorActivity;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.service.LocationService;
import me.quaralin.wawa.view.OlderVersionDIalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launch chain reaches the main screen, whose tabs show the stand-in's content; a
 * too-old version, no network and a stored session take their own paths.
 */
@Config(qualifiers = "w360dp-h640dp")
public class StartTest extends AppTestBase {

    /** Builds the launcher screen and lets its chain run until it starts the next screen. */
    private static Intent launch() {
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        // A one-element array lets the lambda hand back the intent it polls, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each poll runs 100 ms of main-looper work and takes the next started activity, if
            // there is one.
            return (next[0] = shadowOf(logon).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private static ActivityController<MainActivity> main() {
        Intent intent = launch();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned rather than the activity, so a test can destroy the main
        // screen.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void startReachesMainScreenWithTheTopicFeed() {
        ActivityController<MainActivity> controller = main();
        waitForText(controller.get(), "春熙路深夜火锅指南");
        // The city name shows on the main screen.
        assertTrue(StartRun.texts(controller.get().getWindow().getDecorView()).contains("成都"));
        Application app = RuntimeEnvironment.getApplication();
        // Building the main screen starts LocationService, and destroying it stops that service
        // again.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.destroy();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFirstContent() {
        MainActivity main = main().get();
        // While logged out, the subscribe tab shows a prompt to log in.
        main.findViewById(R.id.btn_subscribe).performClick();
        waitForText(main, "登录后即可订阅你喜欢的主题");
        View tabs = main.findViewById(R.id.tab);
        tabs.findViewById(R.id.tabItem2).performClick();
        waitForText(main, "宽窄巷子");
        tabs.findViewById(R.id.tabItem3).performClick();
        waitForText(main, "蜀九香火锅（春熙路店）");
        // The third tab shows a deal label next to the shop.
        assertTrue(StartRun.texts(main.getWindow().getDecorView()).contains("限时优惠"));
        tabs.findViewById(R.id.tabItem4).performClick();
        waitForText(main, "登录 / 注册");
    }

    @Test
    public void storedSessionLogsInAtStartAndFillsTheUserCache() {
        // commit writes synchronously, so the login flag and token are stored before the chain
        // reads them.
        component().getSharedPreferences().edit()
                .putInt("Status_Login", 1).putString("Token", "wawa_token=seed-token-0001").commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The token's user from the backend is written to the local user cache.
        assertEquals("小蛙", UserDao.query(RuntimeEnvironment.getApplication()).getUserName());
        // A successful login leaves the flag at 1.
        assertEquals(1, component().getSharedPreferences().getInt("Status_Login", 0));
        // Without a known location the chain still runs once: no second login, no second main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noNetworkOpensNetError() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connectivity.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        // No polling is needed, because the network check happens during setup and the launcher
        // finishes itself.
        assertEquals(NetErrorActivity.class.getName(), shadowOf(logon).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logon.isFinishing());
    }

    @Test
    public void versionOlderThanTheOldestSupportedShowsTheForcedUpdate() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode data = (ObjectNode) json.readTree(new File("stubs/server/backend/data.json"));
        // The version list names 2.11.0 as the oldest supported version and 2.11.2 as the newest.
        data.set("versions", json.readTree("[{\"2.11.0\": \"最低支持版本\"}, {\"2.11.2\": \"新版本\"}]"));
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        json.writeValue(file, data);
        // The backend is restarted on the same port, so the endpoint the app already holds stays
        // valid.
        int port = URI.create(backend.endpoint()).getPort();
        backend.stop();
        backend = Backend.start(port, file.getPath());
        try {
            final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof OlderVersionDIalog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            List<String> texts = StartRun.texts(dialog.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("立即更新"));
            // With the dialog up, the chain does not go on, even after two more seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(logon).getNextStartedActivity());
        } finally {
            // The finally block restarts the backend on the same port without the rewritten file,
            // even when an assertion fails, so later tests do not see the altered versions.
            backend.stop();
            backend = Backend.start(port);
        }
    }
}
