/*
 * Exercises the merchant screens against the local backend. When a test needs a user, it logs in
 * through shared preferences; it then builds activities with show(), waits for served texts,
 * clicks, and checks the intent each click starts. Every screen built through show() is recorded
 * so the @After hook can destroy it, and the same hook clears the picture given to the camera.
 * started() pops intents one at a time, which makes the order of clicks and checks matter.
 */
package me.quaralin.wawa.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import camera.Camera;
import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.ChoseRedPackActivity;
import me.quaralin.wawa.activity.ShopArticleActivity;
import me.quaralin.wawa.activity.CouponEventActivity;
import me.quaralin.wawa.activity.CouponEventDetailActivity;
import me.quaralin.wawa.activity.CouponPayActivity;
import me.quaralin.wawa.activity.DetailSnapUpActivity;
import me.quaralin.wawa.activity.DetailTimeLimitSalesActivity;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.ParticipatorRankActivity;
import me.quaralin.wawa.activity.PaymentActivity;
import me.quaralin.wawa.activity.SnapUpListActivity;
import me.quaralin.wawa.activity.TimeLimitSalesActivity;
import me.quaralin.wawa.activity.TyrantListActivity;
import me.quaralin.wawa.qrcode.CaptureActivity;
import me.quaralin.wawa.service.domain.User;
import me.quaralin.wawa.start.StartRun;
import me.quaralin.wawa.util.CacheUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Merchants: the merchant tab's header row, a shop page, the time-limited list, coupon events,
 * free-prize events and the QR scan, against the backend stand-in.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MerchantTest extends AppTestBase {

    /** The session of seed account 小满 (seed-token-0501), as login leaves it; the device stands in Chengdu. */
    public static void login() {
        // Writes the login flag, token and location code in a single synchronous commit, then
        // caches the matching User so that screens reading the cached account find the seed user.
        component().getSharedPreferences().edit().putInt("Status_Login", 1)
                .putString("Token", "wawa_token=seed-token-0501").putString("Location_Code", "chengdu").commit();
        User user = new User();
        user.setAccountId("e0000000-0000-4000-8000-000000000501");
        user.setName("小满");
        CacheUtil.addUserCache(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Static, so it collects every screen built during a test; closeAll() empties it after
     * destroying them.
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Builds the screen as the app starts it; closeAll() destroys it after the test. */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible before the
        // controller is kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test built, so none stays on the bus for the next test. */
    public static void closeAll() {
        for (ActivityController<?> controller : shown) {
            // Steps back through the lifecycle in order (pause, stop, destroy) before the list is
            // cleared.
            controller.pause().stop().destroy();
        }
        shown.clear();
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    public static void waitForText(final Activity activity, final String text) {
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms so that pending main-thread work can
            // run before the texts are read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(activity).contains(text);
        });
    }

    /** The texts the screen shows, in view-tree order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> out) {
        // Pre-order walk: a parent is visited before its children, and only shown TextViews with
        // non-empty text are collected.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Because the instanceof test sits in the loop condition, the loop ends at once for views
        // that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The next activity the screen started; it must be of the type. */
    public static Intent started(Activity activity, Class<?> type) {
        // Consumes the next started intent, so consecutive calls see consecutive starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the list row that shows the text. */
    public static void clickRow(Activity activity, String text) {
        // Finds the shown text, then climbs to the RecyclerView's direct child, which is the whole
        // row, and clicks that.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The shown view whose text is the given one. */
    public static View withText(View view, String text) {
        // Depth-first in child order; returns the first shown TextView whose whole text matches,
        // or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void closeScreens() {
        // Clearing the camera picture keeps a picture given in one test from being scanned in the
        // next.
        Camera.showPicture(null);
        closeAll();
    }

    @Test
    public void headerItemsOfTheMerchantTabOpenTheirLists() {
        MainActivity main = show(MainActivity.class, intent(MainActivity.class));
        // tabItem3 switches to the merchant tab, whose header texts appear once its data has
        // loaded.
        click(main.findViewById(R.id.tab).findViewById(R.id.tabItem3));
        waitForText(main, "免费抢");
        View decor = main.getWindow().getDecorView();
        click(withText(decor, "土豪红包"));
        // Building TyrantListActivity from the started intent checks that it opens; the test then
        // keeps clicking on the same main screen's header.
        show(TyrantListActivity.class, started(main, TyrantListActivity.class));
        click(withText(decor, "免费抢"));
        SnapUpListActivity list = show(SnapUpListActivity.class, started(main, SnapUpListActivity.class));
        waitForText(list, "免费抢亲子乐园双人票");
        // The list shows the event's participant count as text, here one.
        assertTrue(texts(list).contains("参与人数： 1"));
        clickRow(list, "免费抢亲子乐园双人票");
        assertEquals("fe1", started(list, DetailSnapUpActivity.class).getStringExtra("id"));
    }

    @Test
    public void shopPageShowsItsDiscountBranchesAndFirstCoupon() {
        login();
        DetailTimeLimitSalesActivity shop = show(DetailTimeLimitSalesActivity.class,
                intent(DetailTimeLimitSalesActivity.class).putExtra("id", "s1"));
        waitForText(shop, "8.8折");
        assertTrue(texts(shop).containsAll(Arrays.asList(
                "蜀九香火锅（春熙路店）", "全单8.8折", "分店 1", "剩余: 50张", "100.00元", "88.00元")));
        ListView branches = (ListView) shop.findViewById(R.id.merchantList);
        // Clicks the first branch row through the ListView; idling lets the click's work run
        // before its intent is checked to open branch s5.
        branches.performItemClick(branches.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s5", started(shop, DetailTimeLimitSalesActivity.class).getStringExtra("id"));
        // Each click is checked before the next one, because started() takes the oldest unchecked
        // intent.
        click(shop.findViewById(R.id.coupon));
        assertEquals("ce1", started(shop, CouponEventDetailActivity.class).getStringExtra("eventId"));
        click(shop.findViewById(R.id.btnDoc));
        Intent articles = started(shop, ShopArticleActivity.class);
        assertEquals("s1", articles.getStringExtra("shopId"));
        // The shop's article list is built from the started intent and must show the shop's
        // article.
        waitForText(show(ShopArticleActivity.class, articles), "春熙路深夜火锅指南");
        click(shop.findViewById(R.id.btnPay));
        assertEquals("s1", started(shop, PaymentActivity.class).getStringExtra("id"));
    }

    @Test
    public void voucherPromotionShowsThresholdAndReduction() {
        DetailTimeLimitSalesActivity shop = show(DetailTimeLimitSalesActivity.class,
                intent(DetailTimeLimitSalesActivity.class).putExtra("id", "s2"));
        // Shop s2 carries a voucher promotion, which is shown as a spending threshold with a
        // reduction.
        waitForText(shop, "满100减20元");
    }

    @Test
    public void timeLimitedListLoadsItsNextPageWhenScrolled() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // Adds ten copies of the first shop, with ids more0 to more9, to a copy of the seed data.
        // It then restarts the backend on the same port, so the address the app already uses still
        // reaches it.
        ObjectNode data = (ObjectNode) json.readTree(new File("stubs/server/backend/data.json"));
        ArrayNode shops = (ArrayNode) data.get("shops");
        for (int i = 0; i < 10; i++) {
            shops.add(((ObjectNode) shops.get(0).deepCopy()).put("id", "more" + i).put("name", "火锅 " + i));
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        json.writeValue(file, data);
        int port = URI.create(backend.endpoint()).getPort();
        backend.stop();
        backend = Backend.start(port, file.getPath());
        try {
            TimeLimitSalesActivity sales = show(TimeLimitSalesActivity.class, intent(TimeLimitSalesActivity.class));
            final RecyclerView list = (RecyclerView) sales.findViewById(android.R.id.list);
            // The first page shows ten rows. Scrolling to index 9 brings the last of them into
            // view, and the next page brings the count to twelve.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            list.scrollToPosition(9);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitFor(() -> list.getAdapter().getItemCount() == 12);
        } finally {
            // Whatever happens, the backend is restarted on the same port with its default data
            // for the tests that follow.
            backend.stop();
            backend = Backend.start(port);
        }
    }

    @Test
    public void couponEventOfTheListOpensItsDetailAndBuying() {
        login();
        CouponEventActivity events = show(CouponEventActivity.class, intent(CouponEventActivity.class));
        waitForText(events, "蜀九香火锅（春熙路店）");
        clickRow(events, "蜀九香火锅（春熙路店）");
        CouponEventDetailActivity detail = show(CouponEventDetailActivity.class, started(events, CouponEventDetailActivity.class));
        waitForText(detail, "代金券:￥100");
        assertTrue(texts(detail).contains("每桌限用一张，不与其他优惠同享"));
        click(detail.findViewById(R.id.btnPay));
        assertEquals("ce1", started(detail, CouponPayActivity.class).getStringExtra("eventId"));
    }

    @Test
    public void joiningFreePrizeBySharingCountsOnceAndRanks() {
        login();
        DetailSnapUpActivity event = show(DetailSnapUpActivity.class, intent(DetailSnapUpActivity.class).putExtra("id", "fe2"));
        waitForText(event, "参与人数：0");
        // Shares twice. The first share joins and toasts success, and the second toasts that the
        // user has already joined, so the count rises only once.
        for (String toast : new String[]{"参与成功", "您已经参与过该活动了"}) {
            click(event.findViewById(R.id.btnSubmit));
            // The submit button opens a share dialog, and the test clicks its WeChat button.
            Dialog share = ShadowDialog.getLatestDialog();
            click(share.findViewById(R.id.btnWechat));
            // toast is effectively final within each iteration, so the lambda can compare it with
            // the latest toast text.
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(texts(event).contains("参与人数：1"));
        click(event.findViewById(R.id.btnRank));
        ParticipatorRankActivity rank = show(ParticipatorRankActivity.class, started(event, ParticipatorRankActivity.class));
        // The rank list must show the logged-in seed user in first place.
        waitForText(rank, "1  小满");
    }

    @Test
    public void qrPictureOfAShopCodeOpensThatShopsPayment() throws Exception {
        login();
        MainActivity main = show(MainActivity.class, intent(MainActivity.class));
        click(main.findViewById(R.id.img_qrcode));
        CaptureActivity capture = show(CaptureActivity.class, started(main, CaptureActivity.class));
        // Without a picture, the scanner runs for a simulated second and must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(capture).getNextStartedActivity());

        // Encodes the shop id s1 as a 120 by 120 QR matrix and writes it as a binary PGM. The
        // output is the header P5, the width, the height and a maximum grey of 255, then one byte
        // per pixel row by row: 0 for a set module and 255 for an unset one.
        BitMatrix code = new QRCodeWriter().encode("s1", BarcodeFormat.QR_CODE, 120, 120);
        ByteArrayOutputStream pgm = new ByteArrayOutputStream();
        pgm.write(("P5\n" + code.getWidth() + " " + code.getHeight() + "\n255\n").getBytes("US-ASCII"));
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                pgm.write(code.get(x, y) ? 0 : 255);
            }
        }
        File picture = File.createTempFile("qrcode", ".pgm");
        picture.deleteOnExit();
        Files.write(picture.toPath(), pgm.toByteArray());
        // Handing the file's path to Camera makes it the picture the capture screen receives. peek
        // leaves the intent in place so that started() can still check it.
        Camera.showPicture(picture.getPath());
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        assertEquals("s1", started(capture, PaymentActivity.class).getStringExtra("id"));
        // The capture screen must finish after handing over to payment.
        assertTrue(capture.isFinishing());
    }

    /** Scrolled to as a user would, the view lies whole within the window (measured, not clicked). */
    private static void assertReachable(Activity activity, View view) {
        // Asks the view's ancestors to scroll the whole view into sight immediately.
        // StartRun.frame runs before the position is read, so the check measures the position
        // after scrolling.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        StartRun.frame(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // The view must be shown and have a non-zero size. Its whole rectangle, from its top-left
        // corner in window coordinates to that corner plus its size, must fit inside the decor
        // view.
        assertTrue(view + " at " + Arrays.toString(at) + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    @Test
    public void boundControlsOfTallScreensLieWithinTheWindowOnceScrolledTo() {
        login();
        DetailTimeLimitSalesActivity shop = show(DetailTimeLimitSalesActivity.class,
                intent(DetailTimeLimitSalesActivity.class).putExtra("id", "s1"));
        waitForText(shop, "剩余: 50张");
        ListView branches = shop.findViewById(R.id.merchantList);
        // On the shop page, the last laid-out branch row, the coupon and the pay button must each
        // be reachable.
        for (View view : new View[]{branches.getChildAt(branches.getChildCount() - 1), shop.findViewById(R.id.coupon), shop.findViewById(R.id.btnPay)}) {
            assertReachable(shop, view);
        }
        DetailSnapUpActivity event = show(DetailSnapUpActivity.class, intent(DetailSnapUpActivity.class).putExtra("id", "fe1"));
        waitForText(event, "参与人数：1");
        assertReachable(event, event.findViewById(R.id.btnPhone));
        ChoseRedPackActivity packages = show(ChoseRedPackActivity.class,
                intent(ChoseRedPackActivity.class).putExtra("balance", 100000).putExtra("kind", 0));
        waitFor(() -> ((GridView) packages.findViewById(R.id.gridView)).getChildCount() > 0);
        assertReachable(packages, packages.findViewById(R.id.txt_topup));
        LoginActivity logIn = show(LoginActivity.class, intent(LoginActivity.class));
        // The login screen needs no served data, so its register and reset controls are checked
        // straight away.
        assertReachable(logIn, logIn.findViewById(R.id.btnRegister));
        assertReachable(logIn, logIn.findViewById(R.id.btnReset));
    }
}
