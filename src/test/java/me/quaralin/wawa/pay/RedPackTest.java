/*
 * Exercises red-pack sending and balance top-ups. Tests open the send screen, pass its confirm
 * dialog to reach the package grid, pick a package and pay with the payment password, then check
 * balances on freshly opened screens. Top-ups go through the WeChat entry screen, whose answer is
 * set beforehand, and the order is marked paid directly on the backend. One test restarts the
 * backend on the same port with edited data and restores the default data in a finally block.
 * Screens opened with MerchantTest.show are all closed after each test.
 */
package me.quaralin.wawa.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ChoseRedPackActivity;
import me.quaralin.wawa.activity.RedPackSendCompleteActivity;
import me.quaralin.wawa.activity.RedPackTopUpActivity;
import me.quaralin.wawa.activity.RedPackTopUpCompleteActivity;
import me.quaralin.wawa.activity.RichActivity;
import me.quaralin.wawa.activity.RichRedPackRecordActivity;
import me.quaralin.wawa.activity.SendRedPackActivity;
import me.quaralin.wawa.wxapi.WXPayEntryActivity;

import static me.quaralin.wawa.merchant.MerchantTest.closeAll;
import static me.quaralin.wawa.merchant.MerchantTest.show;
import static me.quaralin.wawa.pay.PaymentTest.enterPassword;
import static me.quaralin.wawa.pay.PaymentTest.logIn;
import static me.quaralin.wawa.pay.PaymentTest.next;
import static me.quaralin.wawa.pay.PaymentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending red packs from the balance, topping the balance up through WeChat, the rich list and the
 * sent records, against the stand-in's accounts seed-token-0607 (1000元), 0608 (50元), 0606 (100元) and its
 * packages of 100元, 500元 and 2000元.
 */
@Config(qualifiers = "w360dp-h640dp")
public class RedPackTest extends AppTestBase {

    /** Every text under the view. */
    private static List<String> texts(View view) {
        // Depth-first, with a parent before its children, so the list follows view order; the
        // rich-list test compares ranks by index in it.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Matches any TextView in the whole window, including list rows, and polls until the text
     * appears.
     */
    protected static void waitForText(final Activity activity, final String text) {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /**
     * Waits until the newest dialog is an AlertDialog, not merely any dialog, then clicks the
     * given button.
     */
    private static void confirm(int button) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** The red-pack screen of the user tab, the rank loaded. */
    private static SendRedPackActivity sendScreen() {
        // The amount ending in 元 is the sign that the balance has loaded.
        SendRedPackActivity send = show(SendRedPackActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendRedPackActivity.class));
        waitFor(() -> text(send, R.id.txtAmount).endsWith("元"));
        return send;
    }

    private static ChoseRedPackActivity packages(SendRedPackActivity send) {
        // Send first shows a dialog whose negative button leads on to the package choice.
        click(send.findViewById(R.id.btnSend));
        confirm(DialogInterface.BUTTON_NEGATIVE);
        ChoseRedPackActivity chose = next(send, ChoseRedPackActivity.class);
        // The wait ends on either a filled grid or any toast, so a failed or empty load still
        // returns and the caller checks what happened.
        waitFor(() -> ((GridView) chose.findViewById(R.id.gridView)).getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return chose;
    }

    @After
    public void closeScreens() {
        // Closes every screen opened through show, so no screen from this test is left open for
        // the next one.
        closeAll();
    }

    /**
     * Grid position 1 is the 500元 package of 40 packs. Sending it from 1000元 leaves 500元, and the
     * same 500元 shows as the send screen's sent total.
     */
    @Test
    public void sendingAPackageLowersTheBalanceAndThePackAppearsInTheSentRecords() {
        logIn("seed-token-0607");
        SendRedPackActivity send = sendScreen();
        assertEquals("1000.00元", text(send, R.id.txtAmount));
        ChoseRedPackActivity chose = packages(send);
        assertEquals("1000.00元", text(chose, R.id.txtBalance));
        click(((GridView) chose.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.checkbox));
        assertEquals("总共40个红包", text(chose, R.id.txtAmount));
        click(chose.findViewById(R.id.btnNormal));
        confirm(DialogInterface.BUTTON_POSITIVE);
        enterPassword("123456");
        waitFor(chose::isFinishing);
        // The complete screen shows the value sent and a share button.
        RedPackSendCompleteActivity done = next(chose, RedPackSendCompleteActivity.class);
        assertEquals("500元", text(done, R.id.txtValue));
        assertEquals(View.VISIBLE, done.findViewById(R.id.btnShare).getVisibility());

        // The send screen below reloads its balance and total on the send.
        waitFor(() -> text(send, R.id.txtAmount).equals("500.00元"));
        assertEquals("500.00元", text(send, R.id.txtRedPack));
        // The record of the new pack shows 500元, marked as still in progress.
        Activity records = Robolectric.buildActivity(RichRedPackRecordActivity.class).setup().get();
        waitForText(records, "500元");
        assertTrue(texts(records.getWindow().getDecorView()).contains("进行中"));
    }

    @Test
    public void sentRecordsShowTheirAmountToTheFen() {
        // Account 0502's sent record is shown as 15.2元, not 15.20元.
        logIn("seed-token-0502");
        waitForText(Robolectric.buildActivity(RichRedPackRecordActivity.class).setup().get(), "15.2元");
    }

    /**
     * With 50元 and the preselected 100元 package, the balance check refuses after the confirm but
     * before any password dialog, and the balance is unchanged.
     */
    @Test
    public void packageAboveTheBalanceIsRefusedBeforeAnySend() {
        logIn("seed-token-0608");
        SendRedPackActivity send = sendScreen();
        String balance = text(send, R.id.txtAmount);
        ChoseRedPackActivity chose = packages(send);
        click(chose.findViewById(R.id.btnNormal));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("余额不足，请先充值。", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.pswView) != null));
        assertEquals(balance, text(sendScreen(), R.id.txtAmount));
    }

    /**
     * With no package picked, the preselected 100元 one goes into the chengdu round, so the round's
     * total in fen grows by exactly 10000.
     */
    @Test
    public void sendingIntoTheCarnivalAddsThePackageToTheCityRound() {
        logIn("seed-token-0606");
        int before = await(component().getRestClient().getRedPackCarnival("chengdu")).getContent().getTotalAmount();
        ChoseRedPackActivity chose = packages(sendScreen());
        click(chose.findViewById(R.id.btnCarnival));
        confirm(DialogInterface.BUTTON_POSITIVE);
        enterPassword("123456");
        waitFor(chose::isFinishing);
        assertEquals(before + 10000, await(component().getRestClient().getRedPackCarnival("chengdu")).getContent().getTotalAmount());
    }

    /**
     * Serves a copy of the data with an empty redpackPolicies array. The grid is then empty and
     * sending gives the invalid-rules toast.
     */
    @Test
    public void noPackagesFromTheServerShowNoneAndSendNothing() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode data = (ObjectNode) json.readTree(new File("stubs/server/backend/data.json"));
        data.putArray("redpackPolicies");
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        json.writeValue(file, data);
        // The restart keeps the port, so the app's REST client still reaches the backend at the
        // same address.
        int port = URI.create(backend.endpoint()).getPort();
        backend.stop();
        backend = Backend.start(port, file.getPath());
        try {
            logIn("seed-token-0607");
            // The balance extra is in fen: 100000 is 1000元, so the refusal cannot come from the
            // balance check.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoseRedPackActivity.class).putExtra("balance", 100000);
            ChoseRedPackActivity chose = Robolectric.buildActivity(ChoseRedPackActivity.class, intent).setup().get();
            // The loading dialog closing marks the end of the package load.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((GridView) chose.findViewById(R.id.gridView)).getCount());
            click(chose.findViewById(R.id.btnNormal));
            confirm(DialogInterface.BUTTON_POSITIVE);
            assertEquals("红包发放规则无效", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assert fails, putting back the default data for later tests.
            backend.stop();
            backend = Backend.start(port);
        }
    }

    private static RedPackTopUpActivity topUp(SendRedPackActivity send) {
        // item1 on the send screen opens the top-up screen.
        click(send.findViewById(R.id.item1));
        return next(send, RedPackTopUpActivity.class);
    }

    @Test
    public void topUpAnsweredUnpaidIsReported() {
        logIn("seed-token-0607");
        RedPackTopUpActivity top = topUp(sendScreen());
        ((TextView) top.findViewById(R.id.edtAmount)).setText("100");
        click(top.findViewById(R.id.btnOK));
        waitFor(() -> shadowOf(top).peekNextStartedActivity() != null);
        next(top, WXPayEntryActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertFalse(top.isFinishing());
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    /**
     * 0 and 3000.01 each get their own toast, and the button stays enabled. No activity is
     * started, so no WeChat request was made.
     */
    @Test
    public void topUpOfZeroOrOverThreeThousandYuanMakesNoCall() {
        logIn("seed-token-0607");
        RedPackTopUpActivity top = topUp(sendScreen());
        ((TextView) top.findViewById(R.id.edtAmount)).setText("0");
        click(top.findViewById(R.id.btnOK));
        assertEquals("请输入正确的充值金额(大于0)", ShadowToast.getTextOfLatestToast());
        ((TextView) top.findViewById(R.id.edtAmount)).setText("3000.01");
        click(top.findViewById(R.id.btnOK));
        assertEquals("每日单笔金额最高3000元", ShadowToast.getTextOfLatestToast());
        assertTrue(top.findViewById(R.id.btnOK).isEnabled());
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    /**
     * Balances are compared in fen. The text is parsed to yuan, multiplied by 100 and rounded, so
     * 12.345 typed, cut to 12.34, must add exactly 1234 with no floating-point drift.
     */
    @Test
    public void paidTopUpKeepsTwoDecimalsAndRaisesTheBalance() {
        logIn("seed-token-0608");
        SendRedPackActivity send = sendScreen();
        int balance = (int) Math.round(Double.parseDouble(text(send, R.id.txtAmount).replace("元", "")) * 100);
        RedPackTopUpActivity top = topUp(send);
        ((TextView) top.findViewById(R.id.edtAmount)).setText("12.345");
        assertEquals("12.34", text(top, R.id.edtAmount));
        WXAPIFactory.answerNextPaymentPaid();
        click(top.findViewById(R.id.btnOK));
        waitFor(() -> shadowOf(top).peekNextStartedActivity() != null);
        Intent weChat = shadowOf(top).getNextStartedActivity();
        // The stand-in's prepay id is "wx" + the order number.
        assertTrue(backend.markPaid(weChat.getStringExtra("_wxapi_payreq_prepayid").substring(2)));
        // Building the entry screen with the WeChat intent delivers the paid answer, which starts
        // the top-up complete screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();
        RedPackTopUpCompleteActivity done = next(top, RedPackTopUpCompleteActivity.class);
        waitFor(() -> text(done, R.id.txtTitle).equals("支付成功"));
        assertEquals(balance + 1234, (int) Math.round(Double.parseDouble(text(sendScreen(), R.id.txtAmount).replace("元", "")) * 100));
    }

    @Test
    public void richListShowsTheStandInsRankingOfTheCity() {
        logIn("seed-token-0607");
        SendRedPackActivity send = sendScreen();
        click(send.findViewById(R.id.txtRecord));
        Activity rich = next(send, RichActivity.class);
        waitForText(rich, "土豪丙");
        List<String> texts = texts(rich.getWindow().getDecorView());
        // Ranking is checked by position in the window's text list: 2500.00元 must appear before
        // 500.00元.
        assertTrue(texts.toString(), texts.indexOf("2500.00元") < texts.indexOf("500.00元"));
        assertTrue(texts.contains("小蛙"));
        assertFalse(texts.contains("红包乙"));
    }
}
