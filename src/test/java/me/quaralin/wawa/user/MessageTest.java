/*
 * Logs in with a seeded session token and uses the user tab's message entry to open the message
 * screen. The test follows the reply row to its article and the system tab to a message's detail
 * screen. The unread badge depends on MessageService, which the host records as started but never
 * runs. startMessageService finds that start request and creates the service. The badge tests then
 * check that the badge lights or stays off and that opening the messages hides it.
 */
package me.quaralin.wawa.user;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import me.quaralin.wawa.R;
import me.quaralin.wawa.activity.ArticleDetailActivity;
import me.quaralin.wawa.activity.MainActivity;
import me.quaralin.wawa.activity.MessageActivity;
import me.quaralin.wawa.activity.SysMessageDetailActivity;
import me.quaralin.wawa.service.MessageService;
import me.quaralin.wawa.start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My messages: replies to my comments and system messages, and the badge that MessageService
 * lights on the user tab.
 */
public class MessageTest extends UserTabBase {

    @Test
    public void messagesListRepliesAndSystemMessages() {
        // This token's user has a reply and a system message to list.
        MainActivity main = loggedIn("seed-token-0401");
        userTab(main).findViewById(R.id.message).performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        waitForText(messages, "回复我: 可以点鸳鸯锅");
        List<String> texts = StartRun.texts(messages.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("老王") && texts.contains("我的评论: 锅底太辣了，求微辣") && texts.contains("春熙路深夜火锅指南"));
        // The article view inside the reply row opens the commented article, a1.
        messages.findViewById(R.id.article).performClick();
        Intent article = shadowOf(messages).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("id"));

        // The second tab moves the pager to page 1, the system messages.
        messages.findViewById(R.id.tabItem2).performClick();
        waitForText(messages, "欢迎来到蛙蛙");
        ViewPager pager = (ViewPager) messages.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        row(messages, "欢迎来到蛙蛙").performClick();
        SysMessageDetailActivity detail = next(messages, SysMessageDetailActivity.class);
        texts = StartRun.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("发现城市里好吃好玩的地方，快去订阅你喜欢的主题吧。"));
    }

    @Test
    public void anUnreadReplyLightsTheBadgeAndOpeningTheMessagesClearsIt() {
        MainActivity main = loggedIn("seed-token-0401");
        View badge = userTab(main).findViewById(R.id.notification);
        assertEquals(View.GONE, badge.getVisibility());
        // The badge can light only after the service has been created.
        startMessageService();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        userTab(main).findViewById(R.id.message).performClick();
        // The badge is hidden at once by the tap, without waiting for the message screen.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void nothingUnreadLeavesTheBadgeOff() throws Exception {
        // This token's user has nothing unread.
        MainActivity main = loggedIn("seed-token-0403");
        String log = backendLog(MessageTest::startMessageService);
        // Both checks must have reached the backend and returned 200, so the badge staying off is
        // the result of the answers and not of requests that never ran.
        assertTrue(log, log.contains("GET /api/article/reply/amount -> 200") && log.contains("GET /api/message/new -> 200"));
        assertEquals(View.GONE, userTab(main).findViewById(R.id.notification).getVisibility());
    }

    /** The main screen starts MessageService when logged in; the host creates it. */
    private static void startMessageService() {
        Application app = RuntimeEnvironment.getApplication();
        // Other start requests met before MessageService are consumed and dropped; if none names
        // MessageService the test fails.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (MessageService.class.getName().equals(service.getComponent().getClassName())) {
                // create() runs only the service's creation, which is enough for it to check for
                // unread messages.
                Robolectric.buildService(MessageService.class, service).create();
                return;
            }
        }
        throw new AssertionError("MessageService not started");
    }
}
