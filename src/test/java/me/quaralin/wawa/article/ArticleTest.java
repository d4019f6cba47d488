/*
 * Exercises the article detail screen against the test backend. Each test opens an article by id
 * and waits until its comment rows exist. It then clicks views and follows the started intents
 * into the photo wall, collectors, reply dialog, treasure list and author screens. Rows are found
 * by their texts through the Screens helpers, which scroll and draw the list, so positions are
 * worked out at run time from the comment title row. Tests that need an account first store a seed
 * session with logIn; the test without one checks that the screen sends the user to LoginActivity.
 */
package me.quaralin.wawa.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.AuthorActivity;
import me.quaralin.wawa.activity.CollecterActivity;
import me.quaralin.wawa.activity.CommentDialogActivity;
import me.quaralin.wawa.activity.LoginActivity;
import me.quaralin.wawa.activity.PhotoWallActivity;
import me.quaralin.wawa.activity.ProfileActivity;
import me.quaralin.wawa.activity.TreasurListActivity;
import me.quaralin.wawa.domain.PublishCommentRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article: its text and images, collecting, comments and replies, the collectors, the
 * treasure box, sharing and the author's page.
 */
@Config(qualifiers = "w360dp-h640dp")
public class ArticleTest extends Screens {

    /**
     * Article a20 carries the title, text, images, collect count, treasure box and author the
     * tests check. Article a21 is used where the test publishes its own comments.
     */
    private static final String ARTICLE = "a20", TITLE = "一锅红汤的讲究";

    private static ArticleDetailActivity article() {
        return article(ARTICLE);
    }

    /** Opens the article as its rows do (extra id) and waits until its comments have loaded. */
    private static ArticleDetailActivity article(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", id);
        final ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The wait ends once at least one row follows the comment title row. Until that row exists
        // the sum is Integer.MAX_VALUE, which no item count can exceed.
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() > commentTitle(activity) + 1);
        return activity;
    }

    /** The position of the comment title row (view type 4). */
    private static int commentTitle(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 4) {
                return i;
            }
        }
        // MAX_VALUE - 1 instead of -1 keeps callers that add 1 beyond every list without overflow.
        // For example, a 12-row list with no title gives 12 > 2147483647, which is false, so the
        // wait keeps polling.
        return Integer.MAX_VALUE - 1;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resetting after the match clears the toast, so a later wait for the same text cannot pass on
     * this one.
     */
    private static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The texts of the first comment row (just under the comment title). */
    private static List<String> firstComment(ArticleDetailActivity activity) {
        return row(activity, list(activity), commentTitle(activity) + 1);
    }

    @Test
    public void articleOpensWithItsTextAndImagesAndTheImagesOpenInThePhotoWall() {
        ArticleDetailActivity activity = article();
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList(TITLE, "挖挖编辑部")));
        RecyclerView list = list(activity);
        // The text row is followed directly by the image row with its caption, and the 鲜毛肚 image
        // comes later. The wall opened from that image shows 2/2.
        int text = rowWith(activity, list, "牛油要用老油，底料要炒足四十分钟。");
        assertTrue(text >= 0);
        assertEquals("翻滚的红汤", row(activity, list, text + 1).get(0));
        assertTrue(rowWith(activity, list, "鲜毛肚") > text + 1);

        list.findViewHolderForAdapterPosition(rowWith(activity, list, "鲜毛肚")).itemView.performClick();
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        assertTrue(texts(open(wall)).contains("2/2"));
    }

    @Test
    public void collectingThenUncollectingChangesTheCountBackAndTheCollectorsFollow() {
        logIn("seed-token-0204", "8f1c2a6e-0d3b-4c1a-9e11-000000000204");
        Intent early = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", ARTICLE);
        // A tap before the detail has loaded (the stand-in answers nothing meanwhile) is ignored.
        synchronized (backend) {
            // The click happens inside the block, before the detail request can be answered. The
            // count read later rises by exactly one on the real collect, which shows the early
            // click changed nothing.
            Robolectric.buildActivity(ArticleDetailActivity.class, early).setup().get().findViewById(R.id.collect).performClick();
        }
        ArticleDetailActivity activity = article();
        // The starting count is read instead of assumed. The test then checks for count + 1 and a
        // return to count, each on a freshly opened screen that reloads the count.
        long count = Long.parseLong(text(activity, R.id.collect_count));
        click(activity.findViewById(R.id.collect));
        waitForToast("收藏成功");

        activity = article();
        assertEquals(String.valueOf(count + 1), text(activity, R.id.collect_count));
        // The collectors screen is opened directly with the articleId extra. The row showing 收藏家
        // opens ProfileActivity, whose screen shows the same name.
        Intent collectors = new Intent(activity, CollecterActivity.class).putExtra("articleId", ARTICLE);
        final Activity collecter = open(collectors);
        waitFor(() -> texts(collecter).contains("收藏家"));
        RecyclerView users = (RecyclerView) collecter.findViewById(R.id.recyclerview);
        click(users.findViewHolderForAdapterPosition(rowWith(collecter, users, "收藏家")).itemView);
        Intent profile = shadowOf(collecter).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        final Activity user = open(profile);
        waitFor(() -> texts(user).contains("收藏家"));

        // The same button on the first screen, still open, now uncollects and gives a different
        // toast.
        click(activity.findViewById(R.id.collect));
        waitForToast("已取消收藏");
        assertEquals(String.valueOf(count), text(article(), R.id.collect_count));
    }

    @Test
    public void withoutASessionCollectAndCommentOpenTheLogin() {
        // With no session, both collecting and commenting start LoginActivity.
        // getNextStartedActivity removes each intent it returns, so the second assertion sees only
        // the comment's.
        ArticleDetailActivity activity = article();
        click(activity.findViewById(R.id.collect));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((TextView) activity.findViewById(R.id.editText)).setText("好吃");
        click(activity.findViewById(R.id.btnOK));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostedCommentAppearsAtTheTopOfTheListAndAnEmptyOneIsRefused() {
        logIn("seed-token-0205", "8f1c2a6e-0d3b-4c1a-9e11-000000000205");
        ArticleDetailActivity activity = article();
        ((TextView) activity.findViewById(R.id.editText)).setText("   ");
        click(activity.findViewById(R.id.btnOK));
        assertEquals("亲，你还没有输入内容哟^_^", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.editText)).setText("汤底真香");
        click(activity.findViewById(R.id.btnOK));
        waitForToast("评论成功");
        assertTrue(firstComment(activity).contains("汤底真香"));
        // The server keeps it: the article opened again lists it first.
        List<String> first = firstComment(article());
        assertTrue(first.toString(), first.contains("汤底真香") && first.contains("评论员"));
    }

    @Test
    public void commentsComeFiveAPageAsTheListScrollsToItsEnd() {
        logIn("seed-token-0205", "8f1c2a6e-0d3b-4c1a-9e11-000000000205");
        // Seven comments are published through the REST client before the screen opens. The first
        // load shows five rows under the title (title + 6 items), while comment_count reports all
        // 7.
        for (int i = 1; i <= 7; i++) {
            PublishCommentRequest request = new PublishCommentRequest();
            request.setArticleId("a21");
            request.setCommentContent("第" + i + "条");
            await(component().getRestClient().publishCommentEnvelope(request));
        }
        final ArticleDetailActivity activity = article("a21");
        final RecyclerView list = list(activity);
        int title = commentTitle(activity);
        assertEquals(title + 6, list.getAdapter().getItemCount());
        assertEquals("7", text(activity, R.id.comment_count));
        // Scrolling to the last loaded row asks for the next page. A frame is drawn each round so
        // the list lays out, and the count grows by the remaining two. Comments list newest first,
        // so 第1条 is last, at title + 7.
        list.smoothScrollToPosition(title + 5);
        waitFor(() -> {
            frame(activity);
            return list.getAdapter().getItemCount() == title + 8;
        });
        assertTrue(row(activity, list, title + 7).contains("第1条"));
    }

    @Test
    public void aReplyThroughTheCommentDialogNamesTheRepliedUser() {
        logIn("seed-token-0205", "8f1c2a6e-0d3b-4c1a-9e11-000000000205");
        ArticleDetailActivity activity = article();
        // Tapping an existing comment opens CommentDialogActivity to reply to it. The posted reply
        // gets the 回复@name: prefix and is listed first, both on the open screen and after
        // reopening.
        list(activity).findViewHolderForAdapterPosition(rowWith(activity, list(activity), "周末就去试试！")).itemView.performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), reply.getComponent().getClassName());
        final Activity dialog = open(reply);
        ((TextView) dialog.findViewById(R.id.edtComment)).setText("一起去");
        click(dialog.findViewById(R.id.btnSubmit));
        waitFor(dialog::isFinishing);
        // The open article shows the reply at once, and the server keeps it.
        assertTrue(firstComment(activity).contains("回复@吃货阿七: 一起去"));
        assertTrue(firstComment(article()).contains("回复@吃货阿七: 一起去"));
    }

    @Test
    public void diggingTheTreasureBoxReportsTheGainOnce() {
        logIn("seed-token-0206", "8f1c2a6e-0d3b-4c1a-9e11-000000000206");
        final ArticleDetailActivity activity = article();
        // Advancing the main looper 11 s runs the box's countdown out, so its label reads 点击领取 and
        // a tap digs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("点击领取", text(activity, R.id.txtTime));
        click(activity.findViewById(R.id.treasure));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent gains = shadowOf(activity).getNextStartedActivity();
        assertEquals(TreasurListActivity.class.getName(), gains.getComponent().getClassName());
        // The treasure list receives the box id tr20. The row for 寻宝人 is followed by an amount
        // with exactly two decimals, such as 3.50.
        assertEquals("tr20", gains.getStringExtra("treasureId"));
        final Activity list = open(gains);
        waitFor(() -> texts(list).contains("寻宝人"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.get(shown.indexOf("寻宝人") + 1).matches("\\d+\\.\\d\\d"));

        // Dug once: the box now opens the list straight away.
        assertEquals("打开红包", text(article(), R.id.txtTime));
    }

    @Test
    public void shareEndsInTheSharedToast() {
        ArticleDetailActivity activity = article();
        click(activity.findViewById(R.id.share));
        // The share dialog is read straight after the click, with no wait, so it is shown during
        // the click. Its btnWechat button leads to the shared toast.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.btnWechat));
        waitForToast("已经成功分享给小伙伴了");
    }

    @Test
    public void theAuthorPageListsTheAuthorsArticles() {
        // The author page counts two articles and lists a20 and 小笼要趁热, but not 春熙路深夜火锅指南.
        ArticleDetailActivity activity = article();
        click(activity.findViewById(R.id.imgAvatar));
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), author.getComponent().getClassName());
        final Activity page = open(author);
        waitFor(() -> texts(page).contains("TA的攻略 (2篇)"));
        RecyclerView list = (RecyclerView) page.findViewById(android.R.id.list);
        assertTrue(rowWith(page, list, TITLE) >= 0);
        assertTrue(rowWith(page, list, "小笼要趁热") >= 0);
        assertFalse(texts(page).contains("春熙路深夜火锅指南"));
    }
}
