/*
 * Endpoints of the backend stand-in for the merchant jobs: a shop page (its branches, promotions
 * and coupon events), coupon events of a city and one coupon event, and the free-prize (snap-up)
 * events with joining and their ranking. Branches are the other shops of a "merchants" record;
 * a free-prize event keeps its participators and counts them; "dueIn" in the seed is the time
 * left from the stand-in's start.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Backend.Fail;

final class MerchantRoutes {

    private MerchantRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;
        for (ObjectNode e : s.list("freeEvents")) {
            if (e.has("dueIn")) e.put("dueDate", System.currentTimeMillis() + e.remove("dueIn").asLong());
        }

        // The shop's articles as ArticleDetail, paged.
        b.api("GET /article/articles/_filter/shop/{shopId}", c -> s.articles(c.page(s.where("articles", "storeId", c.p("shopId"))), c));
        // A shop as MerchantDetail: up to branchLimit other shops of its merchant, its coupon
        // events; an unknown shop answers no content.
        b.api("GET /merchant/shop/{shopId}", c -> {
            ObjectNode shop = s.find("shops", "id", c.p("shopId"));
            if (shop == null) return null;
            ObjectNode out = s.shop(shop, c);
            List<ObjectNode> branches = new ArrayList<>();
            for (ObjectNode m : s.list("merchants")) {
                if (!Store.items(m.path("shops")).stream().anyMatch(id -> id.asText().equals(c.p("shopId")))) continue;
                m.path("shops").forEach(id -> {
                    if (!id.asText().equals(c.p("shopId"))) branches.add(Backend.JSON.createObjectNode().put("id", id.asText()));
                });
            }
            int limit = c.q("branchLimit") == null ? branches.size() : Integer.parseInt(c.q("branchLimit"));
            out.putArray("relBranches").addAll(branches.subList(0, Math.min(limit, branches.size())));
            out.putArray("couponEvents").addAll(s.where("couponEvents", "shopId", c.p("shopId")));
            return out;
        });

        b.api("GET /coupon/couponEvents", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode e : c.page(s.where("couponEvents", "cityId", c.q("cityId")))) out.add(couponEvent(s, e, c));
            return out;
        });
        b.api("GET /coupon/couponEvent/{couponEventId}", c -> {
            ObjectNode e = s.find("couponEvents", "id", c.p("couponEventId"));
            if (e == null) throw new Fail(404, "优惠券不存在");
            return couponEvent(s, e, c);
        });

        // Free-prize events as SnapUp/DetailSnapUp, with the server time.
        b.api("GET /merchant/event/events", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode e : c.page(s.where("freeEvents", "cityId", c.q("cityId")))) out.add(freeEvent(s, e, c));
            return out;
        });
        b.api("GET /merchant/event/{eventId}", c -> freeEvent(s, freeEvent(s, c.p("eventId")), c));
        // Joining (after sharing): once per account (12009), not after the event (12012).
        b.api("POST /merchant/event/{eventId}/participate", c -> {
            ObjectNode e = freeEvent(s, c.p("eventId"));
            String accountId = c.account().path("accountId").asText();
            if (Store.items(e.path("participators")).stream().anyMatch(p -> p.path("accountId").asText().equals(accountId))) {
                throw new Fail(12009, "您已参与过该活动");
            }
            if (e.path("terminated").asBoolean() || e.path("dueDate").asLong() < System.currentTimeMillis()) throw new Fail(12012, "活动已结束");
            e.withArray("participators").addObject().put("accountId", accountId).put("boostCount", 0);
            e.put("participatorCount", e.path("participatorCount").asInt() + 1);
            return null;
        });
        // Participators as ParticipatorRank, most boosted first.
        b.api("GET /merchant/event/participator/ranking", c -> {
            List<ObjectNode> ranks = new ArrayList<>();
            for (JsonNode p : freeEvent(s, c.q("eventId")).path("participators")) {
                ObjectNode a = s.find("accounts", "accountId", p.path("accountId").asText());
                ObjectNode rank = Backend.JSON.createObjectNode().put("boostCount", p.path("boostCount").asInt());
                if (a != null) rank.set("profile", s.user(a));
                ranks.add(rank);
            }
            ranks.sort(Comparator.comparingInt(r -> -r.path("boostCount").asInt()));
            return c.page(ranks);
        });
    }

    /** A coupon event as CouponEvent: its shop expanded to MerchantDetail. */
    private static ObjectNode couponEvent(Store s, ObjectNode e, Backend.Call c) {
        ObjectNode out = e.deepCopy();
        ObjectNode shop = s.find("shops", "id", e.path("shopId").asText());
        if (shop != null) out.set("shop", s.shop(shop, c));
        return out;
    }

    private static ObjectNode freeEvent(Store s, String id) {
        ObjectNode e = s.find("freeEvents", "id", id);
        if (e == null) throw new Fail(404, "活动不存在");
        return e;
    }

    /** A free-prize event as SnapUp: its store expanded, the server time, no participators. */
    private static ObjectNode freeEvent(Store s, ObjectNode e, Backend.Call c) {
        ObjectNode out = e.deepCopy();
        out.remove("participators");
        ObjectNode shop = s.find("shops", "id", e.path("storeId").asText());
        if (shop != null) out.set("store", s.shop(shop, c));
        out.put("systemTime", System.currentTimeMillis());
        return out;
    }
}
