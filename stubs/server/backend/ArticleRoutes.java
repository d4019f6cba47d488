/*
 * Endpoints of the backend stand-in for reading an article and for favourites by city: the
 * article detail (paragraphs, author, collectors, the reader's collect flag and treasure loot),
 * comments and replies (kept in the top-level "comments"), collecting (the account's
 * "collectedArticles"), the treasure box (gains in "treasureGains", the reader's income in the
 * account's "treasureIncomes" and "balance"), an author's articles, and the favourites by city.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.Backend.Fail;

final class ArticleRoutes {

    private ArticleRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        // The detail as ArticleDetail; with a session, the reader's collect flag and loot.
        b.api("GET /article/{articleId}", c -> {
            ObjectNode a = article(s, c.p("articleId"));
            ObjectNode me = reader(c);
            ObjectNode out = s.article(a, c);
            if (!out.has("paragraphs")) out.putArray("paragraphs");
            ObjectNode author = s.find("accounts", "accountId", a.path("authorId").asText());
            if (author != null) out.set("author", author.deepCopy().retain("accountId", "name", "avatar"));
            out.put("collected", me != null && collected(me).contains(new TextNode(a.path("id").asText())));
            ArrayNode collectors = out.putArray("collectors");
            List<ObjectNode> all = collectors(s, a);
            collectors.addAll(new ArrayList<JsonNode>(all.subList(0, Math.min(all.size(), (int) c.qd("collectorsLimit")))));
            if (out.has("treasure")) treasure(s, (ObjectNode) out.get("treasure"), me);
            return out;
        });
        b.api("GET /article/{articleId}/collectors", c -> c.page(collectors(s, article(s, c.p("articleId")))));
        b.api("POST /article/{articleId}/collect", c -> {
            ObjectNode a = article(s, c.p("articleId"));
            ArrayNode ids = c.account().withArray("collectedArticles");
            if (!Store.items(ids).contains(new TextNode(a.path("id").asText()))) {
                ids.add(a.path("id").asText());
                a.put("collectedCount", a.path("collectedCount").asLong() + 1);
            }
            return null;
        });
        b.api("DELETE /article/{articleId}/collect", c -> {
            ObjectNode a = article(s, c.p("articleId"));
            ArrayNode ids = c.account().withArray("collectedArticles");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).asText().equals(a.path("id").asText())) {
                    ids.remove(i);
                    a.put("collectedCount", a.path("collectedCount").asLong() - 1);
                    break;
                }
            }
            return null;
        });

        // Comments as CommentDetail, newest first; a reply names the replied-to comment's author.
        b.api("GET /article/{articleId}/comment/comments", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode m : c.page(Store.newest(s.where("comments", "articleId", c.p("articleId")), "commentOrder"))) {
                out.add(m.deepCopy().retain("id", "articleId", "content", "commentOrder", "createDate", "createUser", "mentionedUser"));
            }
            return out;
        });
        b.api("POST /article/comment", c -> {
            ObjectNode me = c.account();
            ObjectNode a = article(s, c.b("articleId"));
            ObjectNode m = Backend.JSON.createObjectNode();
            m.put("id", UUID.randomUUID().toString());
            m.put("articleId", a.path("id").asText());
            m.put("accountId", me.path("accountId").asText());
            m.put("content", c.b("commentContent"));
            m.put("commentOrder", s.where("comments", "articleId", a.path("id").asText()).size() + 1);
            m.put("createDate", System.currentTimeMillis());
            m.set("createUser", s.user(me));
            ObjectNode replied = s.find("comments", "id", c.b("repliedCommentId"));
            if (replied != null) {
                m.set("mentionedUser", replied.get("createUser"));
                m.put("replyToAccountId", replied.path("accountId").asText());
                m.put("repliedCommentId", replied.path("id").asText());
            }
            s.data.withArray("comments").add(m);
            return null;
        });
        // The session account has seen the replies to its comments.
        b.api("POST /article/reply/replies/completion", c -> {
            for (ObjectNode m : s.where("comments", "replyToAccountId", c.account().path("accountId").asText())) m.put("replyRead", true);
            return null;
        });

        // Digging the treasure box: a share of what is left, once per account, while it lasts.
        b.api("POST /article/{articleId}/treasure", c -> {
            ObjectNode me = c.account();
            ObjectNode a = article(s, c.p("articleId"));
            ObjectNode t = (ObjectNode) a.get("treasure");
            if (t == null) throw new Fail(404, "没有宝藏");
            if (gain(s, t, me) != null) throw new Fail(12010, "你已经挖过这个宝藏了");
            long left = t.path("totalAmount").asLong() - t.path("doneAmount").asLong();
            if (left <= 0 || t.path("validTime").asLong() < System.currentTimeMillis()) throw new Fail(12011, "宝藏已被挖完");
            long amount = Math.min(left, 100 + s.random.nextInt(400));
            long now = System.currentTimeMillis();
            t.put("doneAmount", t.path("doneAmount").asLong() + amount);
            ObjectNode g = s.data.withArray("treasureGains").addObject();
            g.put("treasureId", t.path("id").asText());
            g.put("accountId", me.path("accountId").asText());
            g.put("amount", amount);
            g.put("time", now);
            g.put("vendor", s.article(a, c).path("store").path("name").asText("挖挖"));
            // The income record as TreasureHistory's Article; the gain is cash.
            ObjectNode income = s.article(a, c).retain("id", "title", "titleImage", "store");
            income.putObject("treasure").put("id", t.path("id").asText()).put("myLoot", amount).put("myGainedTime", now);
            me.withArray("treasureIncomes").insert(0, income);
            me.put("balance", me.path("balance").asLong() + amount);
            return Collections.singletonMap("myLoot", amount);
        });
        // Gains as MyGaincontent: the reader's own gain and the ranking, largest first.
        b.api("GET /article/{articleId}/treasure/{treasure}/gains", c -> {
            ObjectNode me = c.account();
            List<ObjectNode> gains = s.where("treasureGains", "treasureId", c.p("treasure"));
            gains.sort((x, y) -> Long.compare(y.path("amount").asLong(), x.path("amount").asLong()));
            ObjectNode out = Backend.JSON.createObjectNode();
            ObjectNode mine = gain(s, Backend.JSON.createObjectNode().put("id", c.p("treasure")), me);
            out.set("myGain", mine == null ? null : gainOf(s, mine));
            ArrayNode list = out.putArray("gains");
            for (ObjectNode g : c.page(gains)) list.add(gainOf(s, g));
            return out;
        });

        // An author's articles as ArticleContent.
        b.api("GET /article/articles/_filter/account/{accountId}", c -> {
            List<ObjectNode> all = s.where("articles", "authorId", c.p("accountId"));
            ObjectNode out = Backend.JSON.createObjectNode();
            out.put("count", all.size());
            out.putArray("articles").addAll(new ArrayList<JsonNode>(s.articles(c.page(all), c)));
            return out;
        });

        // Favourites: the cities of the collected articles, and one city's collected articles.
        b.api("GET /city/cities/_filter/collectedArticle", c -> {
            List<ObjectNode> favourites = favourites(s, c.account());
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode city : s.list("cities")) {
                long n = favourites.stream().filter(a -> a.path("cityId").asText().equals(city.path("id").asText())).count();
                if (n > 0) out.add(city.deepCopy().retain("id", "name").put("articleCount", n));
            }
            return out;
        });
        b.api("GET /article/articles/_filter/collected", c -> {
            List<ObjectNode> all = new ArrayList<>();
            for (ObjectNode a : favourites(s, c.account())) if (a.path("cityId").asText().equals(c.q("cityId"))) all.add(a);
            ObjectNode out = Backend.JSON.createObjectNode();
            out.put("count", all.size());
            ArrayNode list = out.putArray("list");
            for (ObjectNode a : c.page(all)) {
                ObjectNode f = list.addObject();
                f.put("id", a.path("id").asText());
                f.put("title", a.path("title").asText());
                f.put("storeName", s.article(a, c).path("store").path("name").asText(""));
                f.set("img", a.get("titleImage"));
            }
            return out;
        });
    }

    private static ObjectNode article(Store s, String id) {
        ObjectNode a = s.find("articles", "id", id);
        if (a == null) throw new Fail(12001, "文章不存在");
        return a;
    }

    /** The session's account, or null for a reader without a session. */
    private static ObjectNode reader(Backend.Call c) {
        return c.token == null ? null : c.store.accountOf(c.token);
    }

    private static List<JsonNode> collected(ObjectNode account) {
        return Store.items(account.path("collectedArticles"));
    }

    /** Accounts that collected the article, as User. */
    private static List<ObjectNode> collectors(Store s, ObjectNode a) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode u : s.list("accounts")) if (collected(u).contains(new TextNode(a.path("id").asText()))) out.add(s.user(u));
        return out;
    }

    /** The account's collected articles, newest collect first. */
    private static List<ObjectNode> favourites(Store s, ObjectNode account) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode id : collected(account)) {
            ObjectNode a = s.find("articles", "id", id.asText());
            if (a != null) out.add(0, a);
        }
        return out;
    }

    /** The account's gain of the treasure, or null. */
    private static ObjectNode gain(Store s, ObjectNode treasure, ObjectNode account) {
        if (treasure == null || account == null) return null;
        for (ObjectNode g : s.where("treasureGains", "treasureId", treasure.path("id").asText())) {
            if (g.path("accountId").asText().equals(account.path("accountId").asText())) return g;
        }
        return null;
    }

    /** The treasure as the reader sees it: its own loot and when it was gained. */
    private static void treasure(Store s, ObjectNode t, ObjectNode me) {
        ObjectNode g = gain(s, t, me);
        t.put("myLoot", g == null ? 0 : g.path("amount").asLong());
        t.put("myGainedTime", g == null ? 0 : g.path("time").asLong());
    }

    /** A gain as Gains. */
    private static ObjectNode gainOf(Store s, ObjectNode g) {
        ObjectNode out = g.deepCopy().retain("amount", "time", "vendor");
        ObjectNode who = s.find("accounts", "accountId", g.path("accountId").asText());
        if (who != null) out.set("profile", s.user(who));
        return out;
    }
}
