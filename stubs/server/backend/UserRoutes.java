/*
 * Endpoints of the backend stand-in for the user tab: profile edit, replies to my comments (the
 * "comments" whose replyToAccountId is the session account; unread until the article routes'
 * completion sets replyRead) and system messages (top-level "sysMessages", read per account in
 * its readSysMessages), subscriptions, feedback and shop recommendations.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.Backend.Fail;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        // Keeps the sent name, resume, gender and avatar (a binary avatar gets an address).
        b.api("POST /account/profile", c -> {
            ObjectNode a = c.account();
            a.put("name", c.b("name"));
            a.put("resume", c.b("resume"));
            if (!c.b("gender").isEmpty()) a.put("gender", c.b("gender"));
            if ("binary".equals(c.b("avatarType"))) {
                a.putObject("avatar").put("url", "http://img.wawa.test/avatar/" + a.path("profileId").asText() + "-" + s.hex(4) + ".jpg");
            } else if ("url".equals(c.b("avatarType"))) {
                a.putObject("avatar").put("url", c.b("avatarContent"));
            }
            return s.user(a);
        });

        // Replies to my comments as Message, newest first.
        b.api("GET /article/reply/replies", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode r : c.page(replies(s, c))) {
                ObjectNode m = Backend.JSON.createObjectNode();
                m.set("id", r.path("id"));
                m.set("articleId", r.path("articleId"));
                m.set("replyContent", r.path("content"));
                m.set("replyDate", r.path("createDate"));
                ObjectNode article = s.find("articles", "id", r.path("articleId").asText());
                if (article != null) {
                    m.set("articleTitle", article.path("title"));
                    m.set("articleImage", article.path("titleImage"));
                }
                ObjectNode mine = s.find("comments", "id", r.path("repliedCommentId").asText());
                if (mine != null) {
                    m.set("commentId", mine.path("id"));
                    m.set("commentContent", mine.path("content"));
                }
                ObjectNode author = s.find("accounts", "accountId", r.path("accountId").asText());
                if (author != null) m.set("relyUser", s.user(author));
                out.add(m);
            }
            return out;
        });
        b.api("GET /article/reply/amount", c -> {
            int unread = 0;
            for (ObjectNode r : replies(s, c)) if (!r.path("replyRead").asBoolean()) unread++;
            return Collections.singletonMap("replyAmount", unread);
        });

        // System messages as SysMessages, newest first; listing marks them read.
        b.api("GET /message/messages", c -> {
            ArrayNode read = c.account().withArray("readSysMessages");
            List<ObjectNode> page = c.page(Store.newest(s.list("sysMessages"), "createDate"));
            for (ObjectNode m : page) if (!Store.items(read).contains(m.path("id"))) read.add(m.path("id"));
            return page;
        });
        b.api("GET /message/new", c -> {
            List<JsonNode> read = Store.items(c.account().path("readSysMessages"));
            int unread = 0;
            for (ObjectNode m : s.list("sysMessages")) if (!read.contains(m.path("id"))) unread++;
            return Collections.singletonMap("replyAmount", unread);
        });

        // The sent tag ids replace the account's subscribed tags.
        b.api("POST /article/tag/subscribe", c -> {
            ArrayNode tags = c.account().putArray("subscribedArticleTags");
            for (JsonNode id : c.body.path("tagIds")) if (s.tag(id.asText()) != null) tags.add(id.asText());
            return null;
        });

        // Feedback may come without a session; a recommendation needs one.
        b.api("POST /other/feedback", c -> {
            ObjectNode f = keep(s, "feedbacks", c);
            if (c.token != null && s.accountOf(c.token) != null) f.put("accountId", c.account().path("accountId").asText());
            return null;
        });
        b.api("POST /merchant/shop/recommend", c -> {
            String accountId = c.account().path("accountId").asText();
            if (c.b("shopName").isEmpty()) throw new Fail(11005, "请填写商户名称");
            keep(s, "shopRecommendations", c).put("accountId", accountId);
            return null;
        });
    }

    /** The comments that reply to the session account, newest first. */
    private static List<ObjectNode> replies(Store s, Backend.Call c) {
        return Store.newest(s.where("comments", "replyToAccountId", c.account().path("accountId").asText()), "createDate");
    }

    /** Keeps the request body as a new record of the kind. */
    private static ObjectNode keep(Store s, String kind, Backend.Call c) {
        ObjectNode r = (ObjectNode) c.body.deepCopy();
        r.put("id", UUID.randomUUID().toString());
        r.put("createDate", System.currentTimeMillis());
        s.data.withArray(kind).add(r);
        return r;
    }
}
