/*
 * Each test logs in with a seed token through loggedIn, opens one entry of the user tab and drives
 * the resulting screen through its real click handlers and backend calls. Results are checked
 * where the app keeps them: toasts, the local user cache, shared preferences, the main screen's
 * texts and, for the profile, the account read back through the app's REST client. The
 * subscription test also recreates the main screen from the stored controller to check that the
 * saved choice survives.
 */
package me.quaralin.wawa.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.MySubscribeActivity;
import me.quaralin.wawa.activity.ProfileEditActivity;
import me.quaralin.wawa.activity.RecommendActivity;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.Categories;
import me.quaralin.wawa.service.domain.User;
import me.quaralin.wawa.start.StartRun;
import me.quaralin.wawa.util.BitmapUtil;
import me.quaralin.wawa.view.ShareAppDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab's own entries: profile edit, my subscriptions, recommending a shop, sharing the app. */
public class UserTabTest extends UserTabBase {

    @Test
    public void anEditedNameShowsInTheUserTab() throws Exception {
        MainActivity main = loggedIn("seed-token-0403");
        waitForText(main, "阿三");
        userTab(main).findViewById(R.id.imageAvatar).performClick();
        ProfileEditActivity edit = next(main, ProfileEditActivity.class);
        ((EditText) edit.findViewById(R.id.edtUserName)).setText("三妹");
        edit.findViewById(R.id.imageAvatar).performClick();
        // The avatar click starts a picker; the test answers it itself, first writing bytes to
        // BitmapUtil's avatar file and then returning RESULT_OK with no data.
        Intent picker = shadowOf(edit).getNextStartedActivity();
        Files.write(BitmapUtil.getAvatarFile().toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, null);
        edit.findViewById(R.id.txtGender).performClick();
        // Index 2 is the third gender choice; the profile read back below must then store other.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserCache cache = UserDao.query(RuntimeEnvironment.getApplication());
        assertEquals("三妹", cache.getUserName());
        // The cached avatar is checked only by its path prefix; the assertion message prints the
        // whole value on failure.
        assertTrue(cache.getAvatar(), cache.getAvatar().contains("/avatar/near-000403-"));
        waitForText(main, "三妹");
        // Reads the profile from the server rather than from the cache, because the gender is
        // checked only there.
        List<User> profiles = await(component().getRestClient().getAccount("8f1c2a6e-0d3b-4c1a-9e11-000000000403")).getContent();
        assertEquals("other", profiles.get(0).getGender());
    }

    @Test
    public void changingTheSubscriptionsChangesTheSubscribeTab() {
        MainActivity main = loggedIn("seed-token-0401");
        userTab(main).findViewById(R.id.tabItem1).performClick();
        MySubscribeActivity subscribe = next(main, MySubscribeActivity.class);
        GridView grid = (GridView) subscribe.findViewById(R.id.gridView);
        // The categories load asynchronously, and until they arrive the grid has no adapter, so
        // pick would see no items.
        waitFor(() -> grid.getAdapter() != null);
        // Each item click toggles a category, as choosingNoSubscriptionIsRefused also relies on;
        // the preference expected below is the state after both taps.
        pick(grid, "美食");
        pick(grid, "亲子");
        subscribe.findViewById(R.id.btnSubmit).performClick();
        waitFor(subscribe::isFinishing);
        assertEquals("0de77570-2278-4ba8-b1e0-4f5e7ea069fc", component().getSharedPreferences().getString("MySubscribe", ""));
        main.findViewById(R.id.tab).findViewById(R.id.tabItem1).performClick();
        // Uses tap, not a plain click, because this button's listener takes only one click a frame
        // and the tab was just clicked.
        tap(main, main.findViewById(R.id.btn_subscribe));
        waitForText(main, "周末带娃去哪儿");
        // The pager may still be sliding the recommend page out.
        waitFor(() -> {
            StartRun.frame(main);
            return !StartRun.texts(main.getWindow().getDecorView()).contains("春熙路深夜火锅指南");
        });
        // Recreated as a rotation does, the new main screen's subscribe tab loads the feed again.
        MainActivity again = mainScreen.recreate().get();
        tap(again, again.findViewById(R.id.btn_subscribe));
        waitForText(again, "周末带娃去哪儿");
    }

    @Test
    public void choosingNoSubscriptionIsRefused() {
        MainActivity main = loggedIn("seed-token-0401");
        userTab(main).findViewById(R.id.tabItem1).performClick();
        MySubscribeActivity subscribe = next(main, MySubscribeActivity.class);
        GridView grid = (GridView) subscribe.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        // Clicks every category whose id is in the saved subscriptions, deselecting each one so
        // that nothing is chosen at submit.
        for (int i = 0; i < grid.getCount(); i++) {
            if (component().getSharedPreferences().getString("MySubscribe", "").contains(((Categories) grid.getItemAtPosition(i)).getId())) {
                grid.performItemClick(null, i, i);
            }
        }
        subscribe.findViewById(R.id.btnSubmit).performClick();
        // Checked with no wait: the refusal happens on the click, so the toast is already set.
        assertEquals("请至少选择一个主题", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribe.isFinishing());
    }

    @Test
    public void recommendingAShopThanksAndCloses() {
        MainActivity main = loggedIn("seed-token-0401");
        userTab(main).findViewById(R.id.item6).performClick();
        RecommendActivity recommend = next(main, RecommendActivity.class);
        // Submitted empty first: without a name the form shows the same failure toast and stays
        // open.
        recommend.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "推荐失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recommend.isFinishing());
        ((EditText) recommend.findViewById(R.id.edtName)).setText("小龙坎");
        ((EditText) recommend.findViewById(R.id.edtAddress)).setText("春熙路 8 号");
        recommend.findViewById(R.id.btnSubmit).performClick();
        waitFor(recommend::isFinishing);
        assertEquals("感谢您的推荐，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingTheAppToWechatReportsSuccess() {
        MainActivity main = loggedIn("seed-token-0401");
        userTab(main).findViewById(R.id.item2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share entry shows a dialog on the main screen rather than starting a new screen.
        assertTrue(dialog instanceof ShareAppDialog && dialog.isShowing());
        tap(main, dialog.findViewById(R.id.btnWechat));
        waitFor(() -> "已经成功分享给小伙伴了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    /** Taps the grid's category of that name. */
    private static void pick(GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(((Categories) grid.getItemAtPosition(i)).getName())) {
                // The child is taken at the same index, which matches the adapter position only
                // while the grid shows its items from the first one.
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }
}
