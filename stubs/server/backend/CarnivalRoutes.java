/*
 * Endpoints of the backend stand-in for grabbing red packs: the rich-man (tyrant) packs of a city
 * and claiming one after sharing, and the city's carnival round (totals, top spenders with their
 * likes, grabbing one pack of the pool) on the server's time. A "richmanRedpacks" record and a
 * "carnivals" round each hold "packs" ({type "cash"|"voucher", amount in fen, days a voucher
 * lasts; a carnival pack also names its "sender"}); a grab marks the pack "grabbedBy" the account
 * and credits it: cash to its balance and richmanCashIncomes, a voucher to its vouchers.
 * "endsIn" in the seed is the time left from the stand-in's start.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Backend.Fail;

final class CarnivalRoutes {

    private CarnivalRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;
        for (String kind : new String[]{"richmanRedpacks", "carnivals"}) {
            for (ObjectNode r : s.list(kind)) {
                if (r.has("endsIn")) r.put("endTime", System.currentTimeMillis() + r.remove("endsIn").asLong());
            }
        }

        // Rich-man packs of the city (those with packets) as RichmanRedpacks: available while the session account has
        // none of it, ended when all are grabbed or its time is over.
        b.api("GET /richman/redpacks", c -> {
            String me = accountId(s, c);
            List<ObjectNode> out = new ArrayList<>();
            List<ObjectNode> packs = s.where("richmanRedpacks", "cityId", c.q("cityId"));
            packs.removeIf(r -> !r.has("packs"));
            for (ObjectNode r : c.page(Store.newest(packs, "createDate"))) {
                ObjectNode item = r.deepCopy().retain("id", "createDate");
                item.put("amount", amount(r, false));
                item.put("available", grabOf(r, me) == null);
                item.put("ended", amount(r, true) == 0 || over(r));
                ObjectNode richMan = s.find("accounts", "accountId", r.path("richManId").asText());
                if (richMan != null) item.set("richMan", s.user(richMan));
                out.add(item);
            }
            return out;
        });
        // Claiming (after sharing) as RichManRedPackReponse; a second claim shows the same pack.
        b.api("POST /richman/redpack", c -> {
            ObjectNode account = c.account();
            ObjectNode r = s.find("richmanRedpacks", "id", c.b("redPackId"));
            if (r == null) throw new Fail(404, "红包不存在");
            ObjectNode pack = grabOf(r, account.path("accountId").asText());
            if (pack == null) {
                if (over(r)) throw new Fail(12011, "红包已过期");
                pack = grab(s, r, account, r.path("richManId").asText());
                if (pack == null) throw new Fail(12010, "红包已被抢完");
            }
            return pack.deepCopy().retain("type", "amount", "expiryDate");
        });

        // The city's round as RedPackCarnivalResponse.
        b.api("GET /richman/redpack/carnival", c -> {
            ObjectNode round = round(s, c.q("cityId"));
            String me = accountId(s, c);
            Map<String, Integer> sent = new LinkedHashMap<>();
            for (JsonNode p : round.path("packs")) sent.merge(p.path("sender").asText(), p.path("amount").asInt(), Integer::sum);
            List<ObjectNode> ranks = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sent.entrySet()) {
                ObjectNode a = s.find("accounts", "accountId", e.getKey());
                ObjectNode rank = Backend.JSON.createObjectNode().put("totalAmount", e.getValue());
                if (a != null) rank.set("profile", s.user(a));
                rank.put("likedCount", likes(round, e.getKey(), null));
                rank.put("isLiked", me != null && likes(round, e.getKey(), me) > 0 ? 1 : 0);
                ranks.add(rank);
            }
            ranks.sort(Comparator.comparingInt(r -> -r.path("totalAmount").asInt()));
            for (int i = 0; i < ranks.size(); i++) ranks.get(i).put("rankNo", i + 1);
            ObjectNode out = Backend.JSON.createObjectNode();
            out.put("totalAmount", amount(round, false));
            out.put("remainingAmount", amount(round, true));
            out.put("endTime", round.path("endTime").asLong());
            out.put("systemTime", System.currentTimeMillis());
            out.putArray("richmanRank").addAll(ranks);
            out.put("enable", !over(round));
            out.put("partook", me != null && grabOf(round, me) != null);
            return out;
        });
        // Grabbing in the round (or viewing the pack already grabbed) as Carnival: the account's
        // pack (none when the pool is empty) and the others who got one.
        b.api("POST /richman/redpack/carnival", c -> {
            ObjectNode account = c.account();
            ObjectNode round = round(s, c.b("cityId"));
            String me = account.path("accountId").asText();
            ObjectNode pack = grabOf(round, me);
            if (pack == null) {
                if (over(round)) throw new Fail(12012, "活动已结束");
                pack = grab(s, round, account, null);
            }
            ObjectNode out = Backend.JSON.createObjectNode();
            out.set("redPack", pack == null ? null : pack.deepCopy().retain("type", "amount", "expiryDate"));
            for (JsonNode p : round.path("packs")) {
                if (p.hasNonNull("grabbedBy") && !p.path("grabbedBy").asText().equals(me)) out.withArray("partakers").addObject();
            }
            return out;
        });
        // A like of a top spender of the round, once per account (12009 again).
        b.api("POST /richman/{richManAccountId}/like", c -> {
            String me = c.account().path("accountId").asText();
            ObjectNode round = round(s, c.b("cityId"));
            if (likes(round, c.p("richManAccountId"), me) > 0) throw new Fail(12009, "已经赞过了");
            round.withArray("likes").addObject().put("from", me).put("to", c.p("richManAccountId"));
            return null;
        });
    }

    /** The session's account id, or null without a session (the lists are open to all). */
    private static String accountId(Store s, Backend.Call c) {
        ObjectNode a = c.token == null ? null : s.accountOf(c.token);
        return a == null ? null : a.path("accountId").asText();
    }

    private static ObjectNode round(Store s, String cityId) {
        ObjectNode round = s.find("carnivals", "cityId", cityId);
        if (round == null) throw new Fail(12012, "活动已结束");
        return round;
    }

    private static boolean over(ObjectNode r) {
        return r.path("endTime").asLong() < System.currentTimeMillis();
    }

    /** The sum of the packs (only those not grabbed yet when left). */
    private static int amount(ObjectNode r, boolean left) {
        int sum = 0;
        for (JsonNode p : r.path("packs")) if (!left || !p.hasNonNull("grabbedBy")) sum += p.path("amount").asInt();
        return sum;
    }

    private static ObjectNode grabOf(ObjectNode r, String accountId) {
        for (JsonNode p : r.path("packs")) if (accountId != null && p.path("grabbedBy").asText().equals(accountId)) return (ObjectNode) p;
        return null;
    }

    private static int likes(ObjectNode round, String to, String from) {
        int n = 0;
        for (JsonNode l : round.path("likes")) if (l.path("to").asText().equals(to) && (from == null || l.path("from").asText().equals(from))) n++;
        return n;
    }

    /** Gives the account the next pack not grabbed yet and credits it; null when none is left. */
    private static ObjectNode grab(Store s, ObjectNode r, ObjectNode account, String richManId) {
        for (JsonNode n : r.path("packs")) {
            ObjectNode p = (ObjectNode) n;
            if (p.hasNonNull("grabbedBy")) continue;
            long now = System.currentTimeMillis();
            p.put("grabbedBy", account.path("accountId").asText());
            String sender = richManId != null ? richManId : p.path("sender").asText();
            if ("cash".equals(p.path("type").asText())) {
                account.put("balance", account.path("balance").asInt() + p.path("amount").asInt());
                ObjectNode income = account.withArray("richmanCashIncomes").addObject();
                income.put("amount", p.path("amount").asInt()).put("time", now).put("redPackId", r.path("id").asText());
                ObjectNode richMan = s.find("accounts", "accountId", sender);
                if (richMan != null) income.set("richMan", s.user(richMan));
            } else {
                p.put("expiryDate", now + p.path("days").asLong() * 86400000L);
                account.withArray("vouchers").addObject().put("id", UUID.randomUUID().toString()).put("amount", p.path("amount").asInt())
                        .put("expiryDate", p.path("expiryDate").asLong()).put("descriptionText", "土豪红包").put("source", "richman");
            }
            return p;
        }
        return null;
    }
}
