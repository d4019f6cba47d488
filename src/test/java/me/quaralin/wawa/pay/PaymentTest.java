/*
 * Drives the payment screens in Robolectric against a locally started test backend. Each test logs
 * a seeded account in through the real login screen, then opens the bill screen for shop s60 and
 * taps through to the result screen or an error. The static helpers logIn, text, next and
 * enterPassword are also imported by RedPackTest, so a change to them affects both files. Screens
 * show money in yuan with two decimals, while intent extras and backend totals count in fen. That
 * is why a 50元 bill is passed as 5000. After a pay, PaymentActivity.tradeNo holds the order number
 * the screen used, and tests compare against it or mark it paid.
 */
package me.quaralin.wawa.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.CouponActivity;
import me.quaralin.wawa.activity.CouponPayActivity;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.PaymentActivity;
import me.quaralin.wawa.activity.PaymentCompleteActivity;
import me.quaralin.wawa.activity.PaymentPasswordActivity;
import me.quaralin.wawa.activity.PaymentPasswordResetActivity;
import me.quaralin.wawa.activity.PaymentPasswordUpdateActivity;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a shop bill (balance, voucher, WeChat), its result screen, and the payment password's
 * set, change and reset, against the stand-in's accounts seed-token-0601..0605 (payment password
 * 123456 where set; shop s60 gives 9折 and a 2元 cash bonus).
 */
@Config(qualifiers = "w360dp-h640dp")
public class PaymentTest extends AppTestBase {

    /** A stored session, logged in by the app's start, which fills the user cache. */
    static void logIn(String token) {
        // The token is stored in cookie form, "wawa_token=" followed by the seed token, together
        // with the logged-in status flag that the login screen reads on start.
        component().getSharedPreferences().edit()
                .putInt("Status_Login", 1).putString("Token", "wawa_token=" + token).commit();
        // Login counts as finished once the login screen starts its next activity.
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        // Each poll advances the main looper by 100 ms of simulated time so the login screen's
        // posted and delayed work can run. Waiting alone would not move Robolectric's clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(logon).getNextStartedActivity() != null;
        });
    }

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException. Either one fails the test rather than returning an empty string.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity the screen started, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded start, so calling next twice for one start
        // finds null the second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the screen started anything other than the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent passes its extras, such as the order number or
        // balance, on to the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Enters the six digits into the open payment-password dialog. */
    static void enterPassword(String password) {
        // The dialog may open only after a server round trip, so this waits until the newest
        // dialog is showing. Setting six digits on pswView is what submits; no button is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).setText(password);
    }

    /**
     * Waits until the shop name has loaded, so that the balance, coupon and rebate fields are read
     * only after the screen has fetched the shop.
     */
    private static PaymentActivity payment(String shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("id", shopId);
        final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitFor(() -> text(pay, R.id.txtName).equals("湖滨小馆"));
        return pay;
    }

    /**
     * The order number fills in only after the result screen has queried the backend, so callers
     * can read its fields right away.
     */
    private static PaymentCompleteActivity complete(Activity from) {
        final PaymentCompleteActivity done = next(from, PaymentCompleteActivity.class);
        waitFor(() -> text(done, R.id.txtNo).length() > 0);
        return done;
    }

    /**
     * Worked numbers: a 100元 bill at 9折 takes 10元 off, and the chosen 10元 voucher takes another
     * 10元. Ticking the balance checkbox then shows the 80元 to be drawn, which leaves 0.00元 to pay
     * by other means.
     */
    @Test
    public void billPaidFromTheBalanceWithAVoucherCompletesWithItsBonusAndLowersTheBalance() {
        logIn("seed-token-0601");
        PaymentActivity pay = payment("s60");
        assertEquals("￥500.00元", text(pay, R.id.txtBalance));
        assertEquals("1张可用", text(pay, R.id.txtCouponCount));
        assertEquals("9.0折", text(pay, R.id.txtRebate));
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("100");
        assertEquals("-10.00元", text(pay, R.id.txtRebateValue));

        // The coupon row opens the list of this account's usable vouchers; 0601 has exactly one.
        click(pay.findViewById(R.id.coupon));
        final CouponActivity coupons = next(pay, CouponActivity.class);
        final ListView list = coupons.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1);
        // Picking a row finishes the list and hands the voucher back to the bill screen, which
        // shows its value.
        click(list.getChildAt(0));
        assertTrue(coupons.isFinishing());
        assertEquals("-10.00元", text(pay, R.id.txtCouponValue));
        click(pay.findViewById(R.id.checkbox));
        assertEquals("￥80.00元", text(pay, R.id.txtBalance));

        click(pay.findViewById(R.id.btnPay));
        enterPassword("123456");
        // The screen finishes only once the backend has accepted both the password and the
        // payment.
        waitFor(pay::isFinishing);
        PaymentCompleteActivity done = complete(pay);
        assertEquals(PaymentActivity.tradeNo, text(done, R.id.txtNo));
        assertEquals("100.00元", text(done, R.id.txtAmount));
        assertEquals("0.00元", text(done, R.id.txtPay));
        assertEquals("2.00元(现金)", text(done, R.id.txtbonusnu));

        // 500 - 80 from the balance + the 2元 bonus; the voucher is used up.
        PaymentActivity again = payment("s60");
        // 500 - 80 + 2 = 422. The cash bonus is credited to the balance in the same pay.
        assertEquals("￥422.00元", text(again, R.id.txtBalance));
        assertEquals("暂无可用", text(again, R.id.txtCouponCount));
    }

    /**
     * Buys a 100元 coupon for 80元 from a 100元 balance. Ticking the balance checkbox switches the
     * button to the confirm-pay label, and the result screen shows 80.00元 drawn with 0.00元 left to
     * pay.
     */
    @Test
    public void couponBoughtFromTheBalanceCompletesAndLowersTheBalance() {
        logIn("seed-token-0606");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponPayActivity.class).putExtra("eventId", "ce60");
        final CouponPayActivity buy = Robolectric.buildActivity(CouponPayActivity.class, intent).setup().get();
        waitFor(() -> text(buy, R.id.txtShopName).equals("湖滨小馆"));
        assertEquals("100元优惠券", text(buy, R.id.txtRawPrice));
        assertEquals("100.00元", text(buy, R.id.txtBalance));
        click(buy.findViewById(R.id.checkbox));
        assertEquals("确认支付", text(buy, R.id.btnPay));
        click(buy.findViewById(R.id.btnPay));
        enterPassword("123456");
        waitFor(buy::isFinishing);
        PaymentCompleteActivity done = complete(buy);
        assertEquals("80.00元", text(done, R.id.txtAmount));
        assertEquals("0.00元", text(done, R.id.txtPay));

        // A second screen built from the same intent reloads the balance from the backend: 100 -
        // 80 = 20.
        final CouponPayActivity again = Robolectric.buildActivity(CouponPayActivity.class, intent).setup().get();
        waitFor(() -> text(again, R.id.txtBalance).equals("20.00元"));
        // The bought coupon is now one of the buyer's vouchers, at its face value.
        PaymentActivity pay = payment("s60");
        assertEquals("1张可用", text(pay, R.id.txtCouponCount));
        click(pay.findViewById(R.id.coupon));
        final ListView list = next(pay, CouponActivity.class).findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("100", ((TextView) list.getChildAt(0).findViewById(R.id.txtAmount)).getText().toString());
        assertEquals("代金券", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    /**
     * Account 0603 pays with no balance ticked, so the 50元 goes to WeChat. Without a prior
     * answerNextPaymentPaid call the answer is not paid, and the screen shows a cancel toast,
     * stays open and starts nothing else.
     */
    @Test
    public void weChatPaymentAnsweredUnpaidIsReportedAndTheScreenStays() {
        logIn("seed-token-0603");
        PaymentActivity pay = payment("s60");
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("50");
        click(pay.findViewById(R.id.btnPay));
        enterPassword("123456");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        // Running the looper lets the entry screen deliver its result, so the toast exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /**
     * The result screen goes by the server's order state, not by the WeChat answer. Until
     * markPaid, the title reads pending. markPaid returns true the first time and false on a
     * repeat, so an order can be marked paid only once.
     */
    @Test
    public void orderTheTestMarksPaidCompletesAndOnlyThenShowsAsPaid() {
        logIn("seed-token-0603");
        PaymentActivity pay = payment("s60");
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("50");
        // Makes the next WeChat pay request answer as paid; it must be set before the pay button
        // is tapped.
        WXAPIFactory.answerNextPaymentPaid();
        click(pay.findViewById(R.id.btnPay));
        enterPassword("123456");
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent weChat = shadowOf(pay).getNextStartedActivity();

        // WeChat said paid, but the server's order is not: the result screen says so.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();
        PaymentCompleteActivity pending = complete(pay);
        assertEquals("支付进行中", text(pending, R.id.title));

        assertTrue(backend.markPaid(PaymentActivity.tradeNo));
        // originalCost is in fen: 5000 is the 50元 bill, and 45.00 is that bill at 9折.
        Intent again = new Intent(pay, PaymentCompleteActivity.class)
                .putExtra("tradeNo", PaymentActivity.tradeNo).putExtra("originalCost", 5000);
        final PaymentCompleteActivity done = Robolectric.buildActivity(PaymentCompleteActivity.class, again).setup().get();
        waitFor(() -> text(done, R.id.txtNo).length() > 0);
        assertEquals("45.00元", text(done, R.id.txtPay));
        assertEquals("2.00元(现金)", text(done, R.id.txtbonusnu));
        assertFalse(backend.markPaid(PaymentActivity.tradeNo));
    }

    /**
     * An empty amount and 10000 both give the range toast, and 0 disables the button outright.
     * 12.345 is cut to 12.34, and the button shows 12.34 × 0.9 = 11.106, rounded to 11.11.
     */
    @Test
    public void amountsOfZeroOrTenThousandYuanAreRefusedAndTwoDecimalsKept() {
        logIn("seed-token-0601");
        PaymentActivity pay = payment("s60");
        click(pay.findViewById(R.id.btnPay));
        assertEquals("请输入正确的消费金额(大于0，小于1万)", ShadowToast.getTextOfLatestToast());
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("0");
        assertFalse(pay.findViewById(R.id.btnPay).isEnabled());
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("10000");
        // Clearing earlier toasts means the next assert can only pass on a toast raised by this
        // click.
        ShadowToast.reset();
        click(pay.findViewById(R.id.btnPay));
        assertEquals("请输入正确的消费金额(大于0，小于1万)", ShadowToast.getTextOfLatestToast());
        // No dialog containing a password view was ever shown, so the refused amount never reached
        // the password step.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.pswView) != null));
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("12.345");
        assertEquals("12.34", text(pay, R.id.edtAmount));
        assertEquals("确认买单 ￥ 11.11", text(pay, R.id.btnPay));
    }

    /**
     * The balance is read before paying and again on a freshly opened screen, so a wrong password
     * must leave the backend balance unchanged. The pay button turning enabled again marks that
     * the refusal has been handled.
     */
    @Test
    public void wrongPaymentPasswordIsRefusedAndNothingIsPaid() {
        logIn("seed-token-0601");
        PaymentActivity pay = payment("s60");
        String balance = text(pay, R.id.txtBalance);
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("20");
        click(pay.findViewById(R.id.checkbox));
        click(pay.findViewById(R.id.btnPay));
        enterPassword("654321");
        waitFor(() -> pay.findViewById(R.id.btnPay).isEnabled());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(balance, text(payment("s60"), R.id.txtBalance));
    }

    /**
     * Account 0602 has no payment password, so tapping pay opens the set-password dialog instead
     * of the entry dialog. Closing it with imgBack must leave the pay button enabled.
     */
    @Test
    public void closingTheSetPasswordDialogOfTheBillLetsThePayButtonBeTappedAgain() {
        logIn("seed-token-0602");
        PaymentActivity pay = payment("s60");
        ((TextView) pay.findViewById(R.id.edtAmount)).setText("100");
        click(pay.findViewById(R.id.btnPay));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.imgBack));
        assertTrue(pay.findViewById(R.id.btnPay).isEnabled());
    }

    /**
     * tabItem4 of the main tab bar leads to the row that opens the payment-password screen. Since
     * 0602 has no password yet, its setting view is visible.
     */
    @Test
    public void paymentPasswordSetFromTheUserTabTakesEffect() {
        logIn("seed-token-0602");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem4));
        click(main.findViewById(R.id.item));
        final PaymentPasswordActivity set = next(main, PaymentPasswordActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.setting).getVisibility());
        TextView input = set.findViewById(R.id.edtPassword);
        // The first six digits only move the label to the repeat prompt; the matching repeat saves
        // the password, after which the operation view shows.
        input.setText("246810");
        assertEquals("请再次输入交易密码", text(set, R.id.label));
        input.setText("246810");
        waitFor(() -> set.findViewById(R.id.operation).getVisibility() == View.VISIBLE);
        // The cached user is updated as well as the server: the flag reads as defined, and the
        // backend verifies the new password.
        assertTrue(UserDao.query(set).isDefinedPaymentPassword());
        assertVerifies("246810");
    }

    /**
     * Account 0604's current password is 123456. A wrong old one, 111111, shows and closes a
     * dialog but leaves the prompt as it was. The right one moves on to the new-password prompt,
     * then to the confirm prompt, and a matching confirm finishes the screen.
     */
    @Test
    public void paymentPasswordChangeNeedsTheOldOneAndTakesEffect() {
        logIn("seed-token-0604");
        final PaymentPasswordUpdateActivity update = Robolectric.buildActivity(PaymentPasswordUpdateActivity.class).setup().get();
        TextView input = update.findViewById(R.id.edtPassword);
        String asked = text(update, R.id.label);
        input.setText("111111");
        // The dialog closing marks the server's answer to the wrong old password.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asked, text(update, R.id.label));
        input.setText("123456");
        waitFor(() -> text(update, R.id.label).equals("请输入新交易密码"));
        input.setText("135790");
        assertEquals("确认交易密码", text(update, R.id.label));
        input.setText("135790");
        waitFor(update::isFinishing);
        assertEquals("交易密码修改成功。", ShadowToast.getTextOfLatestToast());
        assertVerifies("135790");
    }

    /**
     * The reset path asks for the login password first. 123456 is refused, so the login-password
     * view stays visible, while 654321 is accepted and reveals the payment-password input. That
     * input takes the new value twice.
     */
    @Test
    public void paymentPasswordResetThroughTheLoginPasswordTakesEffect() {
        logIn("seed-token-0605");
        final PaymentPasswordResetActivity reset = Robolectric.buildActivity(PaymentPasswordResetActivity.class).setup().get();
        ((TextView) reset.findViewById(R.id.edtPassword)).setText("123456");
        click(reset.findViewById(R.id.btnSubmit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.password).getVisibility());
        ((TextView) reset.findViewById(R.id.edtPassword)).setText("654321");
        click(reset.findViewById(R.id.btnSubmit));
        waitFor(() -> reset.findViewById(R.id.payment).getVisibility() == View.VISIBLE);
        TextView input = reset.findViewById(R.id.edtPaymentPassword);
        input.setText("112233");
        input.setText("112233");
        waitFor(reset::isFinishing);
        assertEquals("交易密码修改成功。", ShadowToast.getTextOfLatestToast());
        assertVerifies("112233");
    }

    /** The change screen accepts the password as the current one. */
    private static void assertVerifies(String password) {
        // The wait ends only once the label moves to the new-password prompt, which happens only
        // when the backend accepts the typed password as the current one.
        final PaymentPasswordUpdateActivity check = Robolectric.buildActivity(PaymentPasswordUpdateActivity.class).setup().get();
        ((TextView) check.findViewById(R.id.edtPassword)).setText(password);
        waitFor(() -> text(check, R.id.label).equals("请输入新交易密码"));
    }
}
