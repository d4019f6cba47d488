/*
 * Tests the red-pack grabbing screens against a local backend that is restarted before each test,
 * so grabs and likes never carry over between tests. carnival() logs in, opens the pack list, taps
 * the carnival row and waits for the round to load; most tests start from there. Helpers from
 * MerchantTest log in, show and close screens, find rows by their text and read started intents.
 * One test restarts the backend with an edited data file. The last test grabs a pack directly over
 * HTTP as a second user so that it runs out.
 */
package me.quaralin.wawa.redpack;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Button;
import android.widget.CheckBox;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import backend.Backend;
import me.quaralin.wawa.AppTestBase;
import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.TyrantCarnivalDetailActivity;
import me.quaralin.wawa.activity.TyrantCarnivalRecordActivity;
import me.quaralin.wawa.activity.TyrantCarnivalWarnActivity;
import me.quaralin.wawa.activity.TyrantDetailActivity;
import me.quaralin.wawa.activity.TyrantListActivity;
import me.quaralin.wawa.merchant.MerchantTest;
import me.quaralin.wawa.service.domain.Envelope;
import me.quaralin.wawa.service.domain.SendRichLikedRequest;

import static me.quaralin.wawa.merchant.MerchantTest.clickRow;
import static me.quaralin.wawa.merchant.MerchantTest.closeAll;
import static me.quaralin.wawa.merchant.MerchantTest.intent;
import static me.quaralin.wawa.merchant.MerchantTest.login;
import static me.quaralin.wawa.merchant.MerchantTest.show;
import static me.quaralin.wawa.merchant.MerchantTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Grabbing red packs: the carnival round of the city (totals, top spenders, likes, the grab) and
 * the rich-man packs claimed after sharing, against the backend stand-in. Each test starts on a
 * fresh stand-in.
 */
@Config(qualifiers = "w360dp-h640dp")
public class GrabRedPackTest extends AppTestBase {

    @Before
    public void freshBackend() throws Exception {
        // Restarting on the same port keeps the REST client's address valid.
        int port = URI.create(backend.endpoint()).getPort();
        backend.stop();
        backend = Backend.start(port);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    private static TyrantCarnivalDetailActivity carnival() {
        login();
        TyrantListActivity packs = show(TyrantListActivity.class, intent(TyrantListActivity.class));
        MerchantTest.waitForText(packs, "土豪狂欢");
        clickRow(packs, "土豪狂欢");
        // The detail is built from the intent that the row tap started.
        TyrantCarnivalDetailActivity detail = show(TyrantCarnivalDetailActivity.class, started(packs, TyrantCarnivalDetailActivity.class));
        // Waits until the round's ranking has loaded before returning.
        MerchantTest.waitForText(detail, "金姐");
        return detail;
    }

    @Test
    public void carnivalRoundShowsItsTotalsAndTopSpenders() {
        TyrantCarnivalDetailActivity detail = carnival();
        // The round total and the cash left both start at 45.88, and the grab button is enabled.
        assertTrue(MerchantTest.texts(detail).containsAll(Arrays.asList("45.88", "45.88元", "金姐", "20.00元", "富哥", "18.88元", "阿豪", "5.00元", "抢红包")));
        ListView list = (ListView) detail.findViewById(R.id.list);
        // The row is built straight from the adapter, so it can be read without being laid out on
        // screen.
        View fourth = list.getAdapter().getView(1, null, list);
        assertEquals("大方", ((TextView) fourth.findViewById(R.id.txtName)).getText().toString());
        assertTrue(((Button) detail.findViewById(R.id.btnSubmit)).isEnabled());
        click(detail.findViewById(R.id.btnWarn));
        started(detail, TyrantCarnivalWarnActivity.class);
    }

    @Test
    public void grabbingGetsAPackAndTheButtonTurnsToViewIt() {
        // A grab opens the record screen with a 10.00 pack and leaves 45.88 - 10.00 = 35.88元 in
        // the round. The submit button then switches to viewing the pack and stays enabled.
        TyrantCarnivalDetailActivity detail = carnival();
        click(detail.findViewById(R.id.btnSubmit));
        TyrantCarnivalRecordActivity record = show(TyrantCarnivalRecordActivity.class, started(detail, TyrantCarnivalRecordActivity.class));
        MerchantTest.waitForText(record, "10.00");
        MerchantTest.waitForText(detail, "查看红包");
        assertTrue(MerchantTest.texts(detail).contains("35.88元"));
        assertTrue(detail.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void aFailedGrabLeavesTheGrabButtonUsable() {
        TyrantCarnivalDetailActivity detail = carnival();
        // Replacing the stored token makes the grab fail on the server. The record screen then
        // finishes and the grab button must become enabled again.
        component().getSharedPreferences().edit().putString("Token", "wawa_token=expired").commit();
        click(detail.findViewById(R.id.btnSubmit));
        TyrantCarnivalRecordActivity record = show(TyrantCarnivalRecordActivity.class, started(detail, TyrantCarnivalRecordActivity.class));
        waitFor(record::isFinishing);
        waitFor(() -> detail.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void anEndedRoundShowsItsEndWithoutReloading() throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode data = (ObjectNode) json.readTree(new File("stubs/server/backend/data.json"));
        ((ObjectNode) data.get("carnivals").get(0)).put("endsIn", -60000);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        json.writeValue(file, data);
        int port = URI.create(backend.endpoint()).getPort();
        backend.stop();
        backend = Backend.start(port, file.getPath());
        TyrantCarnivalDetailActivity detail = carnival();
        MerchantTest.waitForText(detail, "活动已结束");
        assertFalse(detail.findViewById(R.id.btnSubmit).isEnabled());
        // Three seconds of looper time pass without a loading dialog, so the ended round is not
        // fetched again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLikeCountsOnce() {
        TyrantCarnivalDetailActivity detail = carnival();
        CheckBox like = (CheckBox) detail.findViewById(R.id.checkbox1);
        assertEquals("0", like.getText().toString());
        click(like);
        waitFor(() -> !like.isEnabled());
        assertEquals("1", like.getText().toString());
        Envelope again = await(component().getRestClient().sendRichManLike(
                "e0000000-0000-4000-8000-000000000503", new SendRichLikedRequest("chengdu")));
        assertEquals(12009, again.getMeta().getStatusCode());
        TyrantCarnivalDetailActivity reopened = show(TyrantCarnivalDetailActivity.class, intent(TyrantCarnivalDetailActivity.class));
        MerchantTest.waitForText(reopened, "金姐");
        CheckBox liked = (CheckBox) reopened.findViewById(R.id.checkbox1);
        assertEquals("1", liked.getText().toString());
        assertFalse(liked.isEnabled());
    }

    @Test
    public void claimingATyrantPackAfterSharingGetsCashAndAnAllGrabbedPackSaysSo() throws Exception {
        login();
        TyrantListActivity packs = show(TyrantListActivity.class, intent(TyrantListActivity.class));
        MerchantTest.waitForText(packs, "15.20");
        assertTrue(MerchantTest.texts(packs).containsAll(Arrays.asList("富哥", "立即去抢", "3.00", "8.00", "已抢完")));
        clickRow(packs, "15.20");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnWechat));
        waitFor(() -> shadowOf(packs).peekNextStartedActivity() != null);
        Intent box = started(packs, TyrantDetailActivity.class);
        assertEquals("cash", box.getStringExtra("type"));
        assertEquals(520, box.getIntExtra("amount", 0));
        TyrantDetailActivity detail = show(TyrantDetailActivity.class, box);
        assertTrue(MerchantTest.texts(detail).containsAll(Arrays.asList("5.2", "富哥")));
        // The list that is already open switches the row to claimed, and a freshly opened list
        // shows the same.
        MerchantTest.waitForText(packs, "已抢到");
        TyrantListActivity again = show(TyrantListActivity.class, intent(TyrantListActivity.class));
        MerchantTest.waitForText(again, "已抢到");
        clickRow(again, "已抢到");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(520, started(again, TyrantDetailActivity.class).getIntExtra("amount", 0));

        // Someone else takes the last pack of 金姐's while the list still offers it.
        HttpURLConnection grab = (HttpURLConnection) new URL(backend.endpoint() + "/richman/redpack").openConnection();
        grab.setRequestMethod("POST");
        grab.setDoOutput(true);
        grab.setRequestProperty("Content-Type", "application/json");
        grab.setRequestProperty("Cookie", "wawa_token=seed-token-0504");
        grab.getOutputStream().write("{\"redPackId\":\"rp2\"}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(grab.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"statusCode\":200"));
        // The open list still shows that pack, so the all-taken toast must come from the server
        // after sharing.
        clickRow(packs, "3.00");
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.btnFriend));
        waitFor(() -> "红包已被抢完了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
