/*
 * Endpoints of the backend stand-in for sending red packs ("rich man" packs): the packages to
 * choose from (top-level "redpackPolicies", RichRedPackPolicy records), sending one from the
 * balance, the rich list by city, the ranking around the session account, and its sent packs.
 *
 * A sent pack is kept in the top-level "richmanRedpacks" array, where the tyrant list of
 * CarnivalRoutes finds it: {id, richManId, cityId, type, policyId, amount (fen), packs (one
 * {type "cash"|"voucher", amount, days} per packet), createDate, endTime, status
 * ("available"/"finished")}; the rankings are the sums of these per account. A carnival send
 * adds its packets to the city's round in "carnivals" instead.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Backend.Fail;

final class RedPackRoutes {

    private RedPackRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        b.api("GET /richman/redpack/policies", c -> s.data.path("redpackPolicies"));
        // SendRichRedPackRequest: the package's total comes off the balance.
        b.api("POST /richman/redpack/send", c -> {
            ObjectNode a = c.account();
            PayRoutes.checkPassword(a, c.b("paymentPassword"));
            JsonNode total = null, policy = null;
            for (JsonNode t : s.data.path("redpackPolicies")) {
                for (JsonNode p : t.path("policies")) {
                    if (p.path("id").asText().equals(c.b("policyId"))) {
                        total = t;
                        policy = p;
                    }
                }
            }
            if (policy == null) throw new Fail(12020, "红包发放规则无效");
            int amount = total.path("totalAmount").asInt();
            if (amount > a.path("balance").asInt()) throw new Fail(13001, "余额不足");
            a.put("balance", a.path("balance").asInt() - amount);
            if ("carnival".equals(c.b("type"))) {
                ObjectNode round = s.find("carnivals", "cityId", c.b("cityId"));
                if (round == null) throw new Fail(12012, "活动已结束");
                for (JsonNode packet : packets(policy)) round.withArray("packs").add(((ObjectNode) packet).put("sender", a.path("accountId").asText()));
            }
            ObjectNode pack = s.data.withArray("richmanRedpacks").addObject();
            pack.put("id", UUID.randomUUID().toString());
            pack.put("richManId", a.path("accountId").asText());
            pack.put("cityId", c.b("cityId"));
            pack.put("type", c.b("type"));
            pack.put("policyId", c.b("policyId"));
            pack.put("amount", amount);
            if (!"carnival".equals(c.b("type"))) pack.set("packs", packets(policy));
            pack.put("createDate", System.currentTimeMillis());
            pack.put("endTime", c.body.path("endDate").asLong());
            pack.put("status", "available");
            return pack.path("id").asText();
        });
        b.api("GET /richman/redpack/ranking", c -> c.page(ranking(s, c.q("cityId"), null)));
        // RichRedPackRank: the session account's balance and total, and the ranks around it (the
        // account itself last with 0 when it sent nothing yet).
        b.api("GET /richman/redpack/ranking/_filter/relative", c -> {
            ObjectNode a = c.account();
            List<ObjectNode> all = ranking(s, null, a);
            int at = 0;
            for (int i = 0; i < all.size(); i++) if (all.get(i).path("profile").path("accountId").equals(a.path("accountId"))) at = i;
            int before = Integer.parseInt(c.q("maxBefore")), behind = Integer.parseInt(c.q("maxBehind"));
            ObjectNode out = Backend.JSON.createObjectNode();
            out.put("balance", a.path("balance").asInt());
            out.put("totalAmount", all.get(at).path("totalAmount").asInt());
            out.set("rank", Backend.JSON.valueToTree(all.subList(Math.max(0, at - before), Math.min(all.size(), at + behind + 1))));
            return out;
        });
        b.api("GET /richman/redpacks/_filter/sent", c -> {
            List<ObjectNode> sent = new ArrayList<>();
            for (ObjectNode p : Store.newest(s.where("richmanRedpacks", "richManId", c.account().path("accountId").asText()), "createDate")) {
                sent.add(p.deepCopy().retain("id", "amount", "createDate", "status"));
            }
            return c.page(sent);
        });
    }

    /** The packets of a package: one {type, amount, days} per cash or voucher packet. */
    private static ArrayNode packets(JsonNode policy) {
        ArrayNode out = Backend.JSON.createArrayNode();
        for (String type : new String[]{"cash", "vouchers"}) {
            for (JsonNode item : policy.path(type)) {
                for (int i = 0; i < item.path("quantity").asInt(); i++) {
                    ObjectNode p = out.addObject().put("type", "cash".equals(type) ? "cash" : "voucher").put("amount", item.path("amount").asInt());
                    if (!"cash".equals(type)) p.put("days", 30);
                }
            }
        }
        return out;
    }

    /** Rank records {profile, totalAmount, rankNo}, most sent first; the account joins with 0 if given. */
    private static List<ObjectNode> ranking(Store s, String cityId, ObjectNode account) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (ObjectNode p : s.list("richmanRedpacks")) {
            if (cityId == null || cityId.equals(p.path("cityId").asText())) sums.merge(p.path("richManId").asText(), p.path("amount").asInt(), Integer::sum);
        }
        if (account != null) sums.putIfAbsent(account.path("accountId").asText(), 0);
        List<Map.Entry<String, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort((x, y) -> y.getValue() - x.getValue());
        List<ObjectNode> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : order) {
            ObjectNode rank = Backend.JSON.createObjectNode();
            rank.set("profile", s.user(s.find("accounts", "accountId", e.getKey())));
            rank.put("totalAmount", e.getValue());
            rank.put("rankNo", out.size() + 1);
            out.add(rank);
        }
        return out;
    }
}
