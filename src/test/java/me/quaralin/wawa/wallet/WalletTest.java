/*
 * Drives the wallet screens with a session written straight into shared preferences. Only the
 * first test walks the launch chain and the user tab; the others open TreasureActivity directly.
 * After each click the test takes the intent it queued and builds that activity through open, so
 * screens are linked only by their intents. Seed tokens 0701, 0702 and 0703 pick accounts whose
 * balances the tests expect: 125.80元, 9.99元 and 30.00元.
 */
package me.quaralin.wawa.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.BonusActivity;
import me.quaralin.wawa.activity.ConsumptionDetailActivity;
import me.quaralin.wawa.activity.IncomeRecordActivity;
import me.quaralin.wawa.activity.IncomeShareActivity;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.LogonActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.PushRecordActivity;
import me.quaralin.wawa.activity.RichPackRecordActivity;
import me.quaralin.wawa.activity.TokeMoneyActivity;
import me.quaralin.wawa.activity.TreasureActivity;
import me.quaralin.wawa.activity.TreasureRecordActivity;
import me.quaralin.wawa.activity.WithdrawalRecordActivity;
import me.quaralin.wawa.fragment.IncomeFragment;
import me.quaralin.wawa.fragment.UserFragment;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet (user tab → 我的财富): balance and vouchers, income by source with each source's
 * records, spending with its detail, and withdrawing from 10.00元 up with the withdrawal records.
 */
@Config(qualifiers = "w360dp-h640dp")
public class WalletTest extends AppTestBase {

    /**
     * Writes only the two session keys, with commit, so they are in place before the next activity
     * reads them; no login request is made.
     */
    private static void logIn(String token) {
        component().getSharedPreferences().edit()
                .putInt("Status_Login", 1).putString("Token", "wawa_token=" + token).commit();
    }

    /** Builds the screen the intent names. */
    private static Activity open(Intent intent) throws Exception {
        // Resolves the activity class from the intent's component name, so any started intent can
        // be followed; a name that is not an Activity fails in asSubclass.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static Activity wallet() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), TreasureActivity.class));
    }

    /**
     * Takes the next started intent off the shadow, or null when none is queued.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void userTabOpensTheWalletWithBalanceAndVouchers() throws Exception {
        logIn("seed-token-0701");
        final Activity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Peeks rather than takes, so that next(logon) below can still consume the same
            // intent.
            return shadowOf(logon).peekNextStartedActivity() != null;
        });
        Activity main = open(next(logon));
        assertTrue(main instanceof MainActivity);
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem4));
        waitForText(main, "钱包蛙");
        // Clicks only on the user fragment; if none is attached, nothing fails here, but
        // next(main) then returns null.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) click(f.getView().findViewById(R.id.tabItem3));
        }
        Intent intent = next(main);
        assertEquals(TreasureActivity.class.getName(), intent.getComponent().getClassName());
        Activity wallet = open(intent);
        waitForText(wallet, "125.80元");
        waitForText(wallet, "满50元可用");
        List<String> texts = texts(wallet);
        // containsAll needs each of these strings to be a whole displayed text.
        assertTrue(texts.toString(), texts.containsAll(List.of("代金券", "5.00", "新人红包", "10.00")));
    }

    @Test
    public void eachIncomeRowOpensItsRecords() throws Exception {
        logIn("seed-token-0701");
        Activity wallet = wallet();
        click(wallet.findViewById(R.id.item2));
        waitForText(wallet, "推广红包");
        ListView rows = null;
        for (Fragment f : ((FragmentActivity) wallet).getSupportFragmentManager().getFragments()) {
            if (f instanceof IncomeFragment) rows = (ListView) f.getView().findViewById(R.id.listView);
        }
        // Each row gives the source name, its amount, the record screen it must open and a text
        // that screen must show once loaded.
        String[][] expected = {
                {"推广红包", "5.20元", PushRecordActivity.class.getName(), "+5.20元"},
                {"土豪红包", "8.88元", RichPackRecordActivity.class.getName(), "土豪蛙"},
                {"挖挖红包", "2.88元", TreasureRecordActivity.class.getName(), "春熙路深夜火锅指南"},
                {"充值收入", "100.00元", IncomeRecordActivity.class.getName(), "+100.00元"},
                {"消费返现", "6.60元", BonusActivity.class.getName(), "消费金额：188.00元"},
                {"挖挖奖励", "1.20元", IncomeShareActivity.class.getName(), "+1.20元"}};
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            // setSelection scrolls the row into view and the frame lays it out; getChildAt takes
            // an index among the shown children, hence the subtraction of the first visible
            // position.
            rows.setSelection(i);
            StartRun.frame(wallet);
            View view = rows.getChildAt(i - rows.getFirstVisiblePosition());
            List<String> row = StartRun.texts(view);
            assertTrue(row.toString(), row.contains(expected[i][0]) && row.contains(expected[i][1]));
            click(view);
            Intent intent = next(wallet);
            assertEquals(expected[i][2], intent.getComponent().getClassName());
            // Waits for the text because the records arrive after the screen is built.
            waitForText(open(intent), expected[i][3]);
        }
    }

    @Test
    public void spendingRowOpensItsDetail() throws Exception {
        logIn("seed-token-0701");
        Activity wallet = wallet();
        click(wallet.findViewById(R.id.item3));
        waitForText(wallet, "订单编号: W20261205201000");
        assertTrue(texts(wallet).contains("消费金额188.00元"));
        click(wallet.findViewById(R.id.btnDetail));
        Intent intent = next(wallet);
        assertEquals(ConsumptionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The payment lines add up: 188.00 − 18.80 − 5.00 − 20.00 = 144.20 paid by WeChat.
        List<String> detail = texts(open(intent));
        assertTrue(detail.toString(), detail.containsAll(List.of("蜀九香火锅（春熙路店）", "订单标号: W20261205201000",
                "消费金额: 188.00元", "折扣节省: 18.80元", "抵用券: 5.00元", "零钱: 20.00元", "微信支付: 144.20元")));
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListed() throws Exception {
        logIn("seed-token-0703");
        Activity wallet = wallet();
        waitForText(wallet, "30.00元");
        click(wallet.findViewById(R.id.btnSubmit));
        Intent intent = next(wallet);
        assertEquals(TokeMoneyActivity.class.getName(), intent.getComponent().getClassName());
        // The balance travels as a long in hundredths: 30.00元 is 3000.
        assertEquals(3000, intent.getLongExtra("balance", 0));
        Activity take = open(intent);
        ((EditText) take.findViewById(R.id.edtAmount)).setText("30.01");
        click(take.findViewById(R.id.btnOK));
        assertEquals("请输入不超过余额的提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) take.findViewById(R.id.edtAmount)).setText("12.5");
        click(take.findViewById(R.id.btnOK));
        waitFor(take::isFinishing);
        waitForText(wallet, "17.50元");
        click(wallet.findViewById(R.id.txtRecord));
        intent = next(wallet);
        assertEquals(WithdrawalRecordActivity.class.getName(), intent.getComponent().getClassName());
        Activity records = open(intent);
        waitForText(records, "￥12.50");
        assertTrue(texts(records).contains("请求中"));
    }

    @Test
    public void underTenYuanTheWithdrawScreenDoesNotOpen() throws Exception {
        logIn("seed-token-0702");
        Activity wallet = wallet();
        // 9.99元 is one hundredth under the 10.00元 minimum, so the submit button starts no screen.
        waitForText(wallet, "9.99元");
        click(wallet.findViewById(R.id.btnSubmit));
        assertNull(next(wallet));
    }

    @Test
    public void withoutSessionTheWalletAsksForLogin() throws Exception {
        // No logIn call: without a stored session the wallet itself starts LoginActivity, later,
        // so the test peeks until it appears and then takes it.
        Activity wallet = wallet();
        waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(wallet).getComponent().getClassName());
    }
}
