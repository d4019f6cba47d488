/*
 * Drives the third-party sign-in screens end to end under Robolectric, then checks the stored
 * login status, the cached user and the bound identities read back from ProfileDao. Each test
 * first sets ANDROID_ID or logs in with a phone. It then clicks through real activities. The
 * helpers share one pattern: act on a screen, poll with waitFor until the app has started the next
 * activity or shown a dialog or toast, then build that screen and go on. ANDROID_ID is always
 * changed before the login screen is built and clicked.
 */
package me.quaralin.wawa.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.BindActivity;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.NewbieRewardActivity;
import me.quaralin.wawa.activity.ThirdLoginCodeActivity;
import me.quaralin.wawa.activity.ThirdLoginIndexActivity;
import me.quaralin.wawa.activity.ThirdLoginPasswordActivity;
import me.quaralin.wawa.activity.ThirdLoginPhoneActivity;
import me.quaralin.wawa.activity.ThirdLoginProfileActivity;
import me.quaralin.wawa.dao.ProfileDao;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.view.PaymentAuthoriseDialog;
import me.quaralin.wawa.view.SetOnPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat and Weibo sign-in through the ShareSDK stand-in (its identity comes from the device id),
 * the chain that gives an unbound identity an account, and binding on the bind screen.
 */
@Config(qualifiers = "w360dp-h640dp")
public class ThirdLoginTest extends AccountTestBase {

    /**
     * Collects the user id of every cached profile in the order ProfileDao.query returns them.
     * Tests compare the list's toString, so an empty list prints as "[]" and a single binding as
     * "[id]".
     */
    private static List<String> profiles() {
        List<String> ids = new ArrayList<>();
        for (UserCache cache : ProfileDao.query(RuntimeEnvironment.getApplication())) ids.add(cache.getUserId());
        return ids;
    }

    /** Waits until the activity starts the next screen, then builds it. */
    private static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the started intent in the queue, so it is still there
        // when next builds the screen from it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Logs in with the phone and password through the login screen, then opens the bind screen. */
    private static BindActivity bindScreen(String phone) {
        // The login screen finishing is taken as the login being complete. Only then is
        // BindActivity built, so it starts with that account's bindings.
        waitFor(submit(phone, "123456")::isFinishing);
        return Robolectric.buildActivity(BindActivity.class).setup().get();
    }

    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        // Both checks are needed: the latest dialog may still be an earlier one of another type,
        // or the right type already dismissed. The return reads getLatestDialog again, which is
        // the matched one as long as no other dialog opens in between.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Unbinding asks for the payment password in this dialog. Only the text is set and no button
     * is pressed; the tests then wait for the toast that follows.
     */
    private static void enterPassword(String password) {
        ((EditText) waitForDialog(PaymentAuthoriseDialog.class).findViewById(R.id.pswView)).setText(password);
    }

    /**
     * Under the default device id the wechat identity is already bound, so one click finishes the
     * login screen with no chain. The single profile entry is that identity.
     */
    @Test
    public void wechatSignInOfABoundIdentityLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wechat);
        waitFor(login::isFinishing);
        assertEquals(1, loginStatus());
        assertEquals("蛙小绿", UserDao.query(RuntimeEnvironment.getApplication()).getUserName());
        assertEquals("[wechat:d903fc2da12a39b5a0d8853f9daec19f]", profiles().toString());
    }

    @Test
    public void wechatSignInWithNoPhoneWalksTheChainToANewAccount() {
        // An unbound identity sends the click to the index screen instead of logging in. The chain
        // runs index, profile, phone, then code. The code screen comes next because this phone
        // number has no account, and the captcha is read back from the backend after btnSendSMS.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wechat);
        ThirdLoginIndexActivity index = waitForNext(login, ThirdLoginIndexActivity.class);
        String name = text(index, R.id.txtUserName);
        assertTrue(name, name.startsWith("Wechat_"));
        click(index, R.id.btnSubmit);
        ThirdLoginProfileActivity profile = next(index, ThirdLoginProfileActivity.class);
        click(profile, R.id.btnSubmit);
        ThirdLoginPhoneActivity phone = next(profile, ThirdLoginPhoneActivity.class);
        type(phone, R.id.edtPhone, "13800000106");
        click(phone, R.id.btnSubmit);
        ThirdLoginCodeActivity code = waitForNext(phone, ThirdLoginCodeActivity.class);
        click(code, R.id.btnSendSMS);
        waitFor(() -> backend.captchaFor("13800000106") != null);
        type(code, R.id.edtCode, backend.captchaFor("13800000106"));
        type(code, R.id.edtPassword, "123456");
        click(code, R.id.btnSubmit);

        // Success opens NewbieRewardActivity and finishes both the code screen and the first login
        // screen. The new account takes the name the index screen proposed.
        waitForNext(code, NewbieRewardActivity.class);
        waitFor(login::isFinishing);
        assertTrue(code.isFinishing());
        assertEquals(1, loginStatus());
        assertEquals(name, UserDao.query(RuntimeEnvironment.getApplication()).getUserName());
        assertEquals(1, profiles().size());
        assertTrue(profiles().get(0).startsWith("wechat:"));

        // The identity now belongs to the new account: WeChat sign-in logs in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.wechat);
        waitFor(again::isFinishing);
    }

    @Test
    public void aRegisteredPhoneLogsInAndBindsTheIdentity() {
        // A phone number that already has an account sends the phone screen to
        // ThirdLoginPasswordActivity, which names that account. Its password logs in and binds the
        // sinaweibo identity to it, leaving one profile.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.sina);
        ThirdLoginIndexActivity index = waitForNext(login, ThirdLoginIndexActivity.class);
        click(index, R.id.btnSubmit);
        ThirdLoginProfileActivity profile = next(index, ThirdLoginProfileActivity.class);
        click(profile, R.id.btnSubmit);
        ThirdLoginPhoneActivity phone = next(profile, ThirdLoginPhoneActivity.class);
        type(phone, R.id.edtPhone, "13800000102");
        click(phone, R.id.btnSubmit);
        ThirdLoginPasswordActivity password = waitForNext(phone, ThirdLoginPasswordActivity.class);
        assertEquals("蛙小蓝", text(password, R.id.txtName));
        type(password, R.id.edtPassword, "123456");
        click(password, R.id.btnSubmit);

        waitFor(login::isFinishing);
        assertTrue(password.isFinishing());
        assertEquals(1, loginStatus());
        assertEquals("蛙小蓝", UserDao.query(RuntimeEnvironment.getApplication()).getUserName());
        assertEquals(1, profiles().size());
        assertTrue(profiles().get(0).startsWith("sinaweibo:"));
    }

    @Test
    public void aBoundWechatSwitchStaysOnWhenTheScreenResumes() {
        // After a bind, a pause and resume cycle must leave the switch checked. The main looper is
        // drained so that any refresh the resume posts has run before the check.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-4");
        waitFor(submit("13800000107", "123456")::isFinishing);
        ActivityController<BindActivity> controller = Robolectric.buildActivity(BindActivity.class).setup();
        click(controller.get(), R.id.btnWechat);
        waitForToast("微信绑定成功");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SwitchButton) controller.get().findViewById(R.id.btnWechat)).isChecked());
    }

    @Test
    public void bindingThenUnbindingWeiboChangesTheSwitchAndTheProfiles() {
        // This account starts with no weibo binding. Binding needs no password; unbinding goes
        // through the payment password dialog. The profile list follows each step, from one entry
        // back to empty.
        BindActivity bind = bindScreen("13800000103");
        SwitchButton sina = (SwitchButton) bind.findViewById(R.id.btnSina);
        assertFalse(sina.isChecked());
        click(bind, R.id.btnSina);
        waitForToast("新浪微博绑定成功");
        assertTrue(sina.isChecked());
        assertEquals("[sinaweibo:c631180cb24b350cb769d8c6b9d28cf3]", profiles().toString());

        click(bind, R.id.btnSina);
        enterPassword("123456");
        waitForToast("新浪微博解绑操作成功");
        assertFalse(sina.isChecked());
        assertTrue(profiles().isEmpty());
    }

    @Test
    public void unbindingWithAWrongPaymentPasswordIsRefused() {
        // This seeded account starts bound. A wrong payment password leaves both the switch and
        // the stored profile entry as they were.
        BindActivity bind = bindScreen("13800000104");
        SwitchButton sina = (SwitchButton) bind.findViewById(R.id.btnSina);
        assertTrue(sina.isChecked());
        click(bind, R.id.btnSina);
        enterPassword("654321");
        waitForToast("支付密码错误");
        assertTrue(sina.isChecked());
        assertEquals("[sinaweibo:seed-0104]", profiles().toString());
    }

    @Test
    public void unbindingWithNoPaymentPasswordFirstAsksToSetOne() {
        // This account has a bound wechat identity but no payment password. The unbind click
        // therefore opens SetOnPasswordDialog instead of PaymentAuthoriseDialog.
        BindActivity bind = bindScreen("13800000101");
        assertTrue(((SwitchButton) bind.findViewById(R.id.btnWechat)).isChecked());
        click(bind, R.id.btnWechat);
        waitForDialog(SetOnPasswordDialog.class);
    }
}
