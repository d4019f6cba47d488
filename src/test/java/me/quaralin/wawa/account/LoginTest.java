/*
 * Runs the account screens end to end against the test backend, asserting on toasts, started
 * activities, shared preferences and the push alias. Each test builds its own first screen and
 * follows the intents the screens really start, using next. Asynchronous results are awaited by
 * polling through waitFor.
 */
package me.quaralin.wawa.account;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.PasswordResetActivity;
import me.quaralin.wawa.activity.RegisterPhoneActivity;
import me.quaralin.wawa.activity.WarnActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a phone number from the user tab, registering's terms and captcha check, and
 * resetting the password.
 */
@Config(qualifiers = "w360dp-h640dp")
public class LoginTest extends AccountTestBase {

    @Test
    public void loginFromTheUserTabShowsTheUser() {
        // The main screen stays alive throughout, so it must update itself after login without
        // being rebuilt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tabItem4);
        click(main, R.id.btnLogin);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.edtPhone, "13800000101");
        type(login, R.id.edtPassword, "123456");
        click(login, R.id.btnSubmit);

        // Success is judged from outside: the login screen finishes, then the main screen shows
        // the account's name and hides its login button.
        waitFor(login::isFinishing);
        waitFor(() -> "蛙小绿".equals(text(main, R.id.txtUserName)));
        assertEquals(View.GONE, main.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(1, loginStatus());
        // The push alias must be set to the backend's id for this account.
        assertEquals("8f1c2a6e0d3b4c1a9e11000000000101", JPushInterface.getAlias());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = submit("13800000101", "654321");
        // The toast text must be the message the backend returned for the failed login.
        waitForToast("手机号或密码错误");
        // A refused login leaves the screen open and the stored status at 0.
        assertFalse(login.isFinishing());
        assertEquals(0, loginStatus());
    }

    @Test
    public void invalidPhoneIsCaughtBeforeAnyCall() {
        LoginActivity login = submit("12800000101", "123456");
        // Checked right after the click without waiting, because the number's format is refused
        // locally before any request is made.
        assertEquals("手机号码错误，请检查", ShadowToast.getTextOfLatestToast());
        // The progress dialog shows with the call; none was shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerShowsTheTermsAndRefusesAWrongCaptcha() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnRegister);
        RegisterPhoneActivity register = next(login, RegisterPhoneActivity.class);
        click(register, R.id.txtWarn);
        // The terms link must open WarnActivity.
        next(register, WarnActivity.class);

        type(register, R.id.edtPhone, "13800000105");
        click(register, R.id.btnSendSMS);
        // The SMS request runs asynchronously, so the test polls until the backend has issued a
        // code for this number.
        waitFor(() -> backend.captchaFor("13800000105") != null);
        // Types a code certain to differ from the issued one: 000001 if the issued code is 000000,
        // otherwise 000000.
        type(register, R.id.edtCode, backend.captchaFor("13800000105").equals("000000") ? "000001" : "000000");
        type(register, R.id.edtPassword, "123456");
        click(register, R.id.btnSubmit);
        waitForToast("验证码错误");
        // A rejected code must start no activity and keep the screen open.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(register.isFinishing());
    }

    @Test
    public void passwordResetLetsTheNewPasswordLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The number is typed only on the login screen. The reset screen sends its SMS without one
        // being typed there, so it has to receive the number from the login screen.
        type(login, R.id.edtPhone, "13800000102");
        click(login, R.id.btnReset);
        PasswordResetActivity reset = next(login, PasswordResetActivity.class);
        click(reset, R.id.btnSendSMS);
        waitForToast("短信已发送，请注意查收。");
        // Right after the send succeeds, the button shows the countdown label.
        assertEquals("120秒后重试", text(reset, R.id.btnSendSMS));
        // The test reads the code from the backend, standing in for the SMS a user would read.
        type(reset, R.id.edtCode, backend.captchaFor("13800000102"));
        type(reset, R.id.edtPassword, "abc654321");
        click(reset, R.id.btnSubmit);
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功，请重新登录。", ShadowToast.getTextOfLatestToast());

        // The old password must now fail and the status must stay 0; only the new password logs
        // in.
        submit("13800000102", "123456");
        waitForToast("手机号或密码错误");
        assertEquals(0, loginStatus());
        // submit returns the screen it built, and that screen finishing marks a successful login.
        waitFor(submit("13800000102", "abc654321")::isFinishing);
        assertEquals(1, loginStatus());
    }
}
