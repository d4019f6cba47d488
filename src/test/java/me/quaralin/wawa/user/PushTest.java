/*
 * Delivers the two JPush broadcast actions through the application and then idles the main looper,
 * so the receiver has handled each one before the assertions run. A multi-login message must show
 * the forced-logout dialog, set the login status to 0, clear the alias and return the user tab to
 * its logged-out text. An opened notification whose extra JSON names an article must start
 * ArticleDetailActivity with that article's id.
 */
package me.quaralin.wawa.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush broadcasts to push.MyReceiver: another client's login, an opened notification. */
public class PushTest extends UserTabBase {

    @Test
    public void aMultiLoginPushLogsTheUserOutWithItsDialog() {
        MainActivity main = loggedIn("seed-token-0403");
        waitForText(main, "阿三");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "multiLogin"));
        // Broadcast delivery is queued on the main looper, so without this idle there would be no
        // dialog to inspect yet.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(StartRun.texts(dialog.getWindow().getDecorView()).contains("您的账号已在另一个客户端登录，您被迫下线。"));
        // The default of 1 makes a missing key fail the check; only an explicit 0 passes.
        assertEquals(0, component().getSharedPreferences().getInt("Status_Login", 1));
        assertEquals("", JPushInterface.getAlias());
        waitForText(main, "登录 / 注册");
    }

    @Test
    public void anOpenedNotificationNamingAnArticleOpensIt() {
        // No session is stored for this test; the notification is handled without one.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"actionCode\":\"article\",\"articleId\":\"a1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("id"));
    }
}
