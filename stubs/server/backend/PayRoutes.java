/*
 * Endpoints of the backend stand-in for paying: a shop bill and a coupon (prepare-pay, then the
 * order), a balance top-up, an order's status, and the payment password (set, change with the
 * old one, reset with the login password; steps joined by a timed ticket).
 *
 * Orders live in the top-level "orders" array: {orderNo, accountId, kind ("shop"/"coupon"/
 * "recharge"), status ("prepay"/"pay"), prepayId, realCost, payTime, bonus, ...}. The balance part
 * of an order and a voucher are taken when it is paid. An order with nothing left for WeChat is
 * paid at once; a WeChat order stays "prepay" until Backend.markPaid (a test's own call).
 * Paying writes the account's consumingLogs, a paid coupon to its vouchers (face value rawPrice),
 * a shop's bonus (shop field "payBonus" {type, amount}) to bonusIncomes (cash also to the
 * balance); a paid recharge adds to rechargeIncomes and balance.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import backend.Backend.Fail;

final class PayRoutes {

    /** Tickets' life after a password check (ms). */
    private static final long TICKET_LIFE = 5 * 60 * 1000;

    private PayRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;
        // Timed ticket -> "accountId expiry".
        final Map<String, String> tickets = new HashMap<>();

        b.api("GET /merchant/shop/{shopId}/preparePay", c -> {
            ObjectNode a = c.account(), shop = shop(s, c.p("shopId"));
            int count = 0;
            for (JsonNode v : a.path("vouchers")) if (v.path("expiryDate").asLong() > System.currentTimeMillis()) count++;
            ObjectNode out = Backend.JSON.createObjectNode();
            out.set("shop", s.shop(shop, c));
            out.put("balance", a.path("balance").asLong());
            out.put("voucherCount", count);
            return out;
        });
        // PayRequest: realCost is what is left of the discounted bill after the voucher and the
        // balance part; the checksum covers the price fields as PaymentUtil makes it.
        b.api("POST /pay/{platform}/unifiedOrder", c -> {
            ObjectNode a = c.account(), shop = shop(s, c.b("shopId"));
            checkPassword(a, c.b("paymentPassword"));
            JsonNode r = c.body;
            String voucherId = r.hasNonNull("voucherId") ? r.get("voucherId").asText() : null;
            int original = r.path("originalCost").asInt(), preferential = r.path("preferentialCost").asInt();
            int balance = r.path("balanceCost").asInt(), real = r.path("realCost").asInt(), voucher = 0;
            checksum(c.b("checksum"), "shopId=" + c.b("shopId") + "&preferentialType=" + c.b("preferentialType")
                    + "&originalCost=" + original + "&preferentialCost=" + preferential + "&voucherId=" + voucherId
                    + "&balanceCost=" + balance + "&realCost=" + real);
            if (voucherId != null) {
                JsonNode v = voucher(a, voucherId);
                if (v == null) throw new Fail(12001, "抵用券不可用");
                voucher = v.path("amount").asInt();
            }
            if (original <= 0 || preferential > original || balance < 0 || real != Math.max(0, preferential - voucher - balance)) {
                throw new Fail(12002, "支付金额有误");
            }
            ObjectNode order = order(s, a, "shop", c.p("platform"), real);
            order.put("shopId", shop.path("id").asText());
            order.put("shopName", shop.path("name").asText());
            order.put("originalCost", original);
            order.put("preferentialCost", preferential);
            order.put("balanceCost", balance);
            order.put("voucherId", voucherId);
            order.put("divideAmount", voucher);
            if (shop.has("payBonus")) order.set("bonus", shop.get("payBonus"));
            return start(s, order, a);
        });
        b.api("GET /coupon/couponEvent/{couponEventId}/preparePay", c -> {
            ObjectNode a = c.account();
            ObjectNode out = Backend.JSON.createObjectNode();
            out.set("couponEvent", couponEvent(s, c, c.p("couponEventId")));
            out.put("balance", a.path("balance").asInt());
            return out;
        });
        b.api("POST /pay/{platform}/coupon/couponOrder", c -> {
            ObjectNode a = c.account(), event = couponEvent(s, c, c.b("couponEventId"));
            checkPassword(a, c.b("paymentPassword"));
            JsonNode r = c.body;
            int raw = r.path("rawPrice").asInt(), selling = r.path("sellingPrice").asInt();
            int balance = r.path("balancePrice").asInt(), real = r.path("realPrice").asInt();
            checksum(c.b("checksum"), "couponEventId=" + c.b("couponEventId") + "&rawPrice=" + raw + "&sellingPrice=" + selling
                    + "&balancePrice=" + balance + "&realPrice=" + real);
            if (selling != event.path("sellingPrice").asInt() || balance < 0 || real < 0 || balance + real != selling) {
                throw new Fail(12002, "支付金额有误");
            }
            if (event.path("remainCount").asInt() <= 0) throw new Fail(12012, "活动已结束");
            ObjectNode order = order(s, a, "coupon", c.p("platform"), real);
            order.put("couponEventId", event.path("id").asText());
            order.put("shopName", event.path("shop").path("name").asText());
            order.put("merchantName", event.path("merchantName").asText());
            order.put("originalCost", selling);
            order.put("preferentialCost", selling);
            order.put("balanceCost", balance);
            return start(s, order, a);
        });
        // TopUpRequest {amount, checksum = the app's encrypt("amount=" + amount)}: WeChat only.
        b.api("POST /pay/{platform}/rechargeOrder", c -> {
            ObjectNode a = c.account();
            int amount = c.body.path("amount").asInt();
            if (!c.b("checksum").equals(Base64.getEncoder().encodeToString(("amount=" + amount).getBytes(StandardCharsets.UTF_8)))) {
                throw new Fail(12003, "校验失败");
            }
            if (amount <= 0 || amount > 300000) throw new Fail(12002, "支付金额有误");
            return start(s, order(s, a, "recharge", c.p("platform"), amount), a);
        });
        b.api("GET /pay/order/{orderNo}", c -> {
            ObjectNode a = c.account(), order = s.find("orders", "orderNo", c.p("orderNo"));
            if (order == null || !order.path("accountId").equals(a.path("accountId"))) throw new Fail(12004, "订单不存在");
            return order.deepCopy().retain("status", "orderNo", "realCost", "payTime", "bonus");
        });

        // Payment password: the value as the app sends it (encrypted).
        b.api("PUT /account/paymentPassword", c -> {
            ObjectNode a = c.account();
            if (a.path("definedPaymentPassword").asBoolean()) throw new Fail(11020, "已设置支付密码");
            if (c.b("value").isEmpty()) throw new Fail(11021, "支付密码无效");
            a.put("paymentPassword", c.b("value"));
            a.put("definedPaymentPassword", true);
            return null;
        });
        b.api("POST /account/paymentPassword/step1", c -> {
            ObjectNode a = c.account();
            checkPassword(a, c.b("encryptedOldPass"));
            return ticket(s, tickets, a);
        });
        b.api("POST /account/paymentPassword/reset1", c -> {
            ObjectNode a = c.account();
            String sent = new String(Base64.getDecoder().decode(c.b("encryptedLoginPass")), StandardCharsets.UTF_8);
            if (!sent.equals(a.path("password").asText())) throw new Fail(11001, "登录密码错误");
            return ticket(s, tickets, a);
        });
        Backend.Handler change = c -> {
            ObjectNode a = c.account();
            String held = tickets.remove(c.b("timedTicket"));
            if (held == null || !held.startsWith(a.path("accountId").asText() + " ")
                    || Long.parseLong(held.substring(held.indexOf(' ') + 1)) < System.currentTimeMillis()) {
                throw new Fail(11022, "操作超时，请重新验证");
            }
            if (c.b("encryptedNewPass").isEmpty()) throw new Fail(11021, "支付密码无效");
            a.put("paymentPassword", c.b("encryptedNewPass"));
            a.put("definedPaymentPassword", true);
            return null;
        };
        b.api("POST /account/paymentPassword/step2", change);
        b.api("POST /account/paymentPassword/reset2", change);
    }

    /** Pays a WeChat order as WeChat's notice would; false for an unknown or paid order. */
    static boolean markPaid(Store s, String orderNo) {
        ObjectNode order = s.find("orders", "orderNo", orderNo);
        if (order == null || !"prepay".equals(order.path("status").asText())) return false;
        pay(s, order, s.find("accounts", "accountId", order.path("accountId").asText()));
        return true;
    }

    /** The session account's payment password must match: 11014 when none is set, 11015 otherwise. */
    static void checkPassword(ObjectNode a, String sent) {
        if (!a.path("definedPaymentPassword").asBoolean()) throw new Fail(11014, "请先设置支付密码");
        if (!a.path("paymentPassword").asText().equals(sent)) throw new Fail(11015, "支付密码错误");
    }

    /** A ticket for the account's next password change, as VerifyPaymentPasswordResponse. */
    private static ObjectNode ticket(Store s, Map<String, String> tickets, ObjectNode a) {
        String ticket = s.hex(16);
        tickets.put(ticket, a.path("accountId").asText() + " " + (System.currentTimeMillis() + TICKET_LIFE));
        ObjectNode out = Backend.JSON.createObjectNode();
        out.put("encryptedTimedTicket", Base64.getEncoder().encodeToString(ticket.getBytes(StandardCharsets.UTF_8)));
        return out;
    }

    private static ObjectNode shop(Store s, String id) {
        ObjectNode shop = s.find("shops", "id", id);
        if (shop == null) throw new Fail(12004, "商家不存在");
        return shop;
    }

    /** A coupon event as CouponEvent, its shop expanded. */
    private static ObjectNode couponEvent(Store s, Backend.Call c, String id) {
        ObjectNode e = s.find("couponEvents", "id", id);
        if (e == null) throw new Fail(12004, "活动不存在");
        ObjectNode event = e.deepCopy();
        ObjectNode shop = s.find("shops", "id", e.path("shopId").asText());
        if (shop != null) event.set("shop", s.shop(shop, c));
        return event;
    }

    private static JsonNode voucher(ObjectNode a, String id) {
        for (JsonNode v : a.path("vouchers")) {
            if (v.path("id").asText().equals(id) && v.path("expiryDate").asLong() > System.currentTimeMillis()) return v;
        }
        return null;
    }

    private static void checksum(String sent, String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        if (!String.format("%032x", new BigInteger(1, digest)).equals(sent)) throw new Fail(12003, "校验失败");
    }

    private static ObjectNode order(Store s, ObjectNode a, String kind, String platform, int realCost) {
        ObjectNode order = Backend.JSON.createObjectNode();
        order.put("orderNo", String.valueOf(System.currentTimeMillis()) + s.random.nextInt(10000));
        order.put("accountId", a.path("accountId").asText());
        order.put("kind", kind);
        order.put("platform", platform);
        order.put("realCost", realCost);
        return order;
    }

    /** Pays the order from the balance when nothing is left for WeChat, else awaits WeChat. */
    private static ObjectNode start(Store s, ObjectNode order, ObjectNode a) {
        if (order.path("balanceCost").asInt() > a.path("balance").asInt()) throw new Fail(13001, "余额不足");
        s.data.withArray("orders").add(order);
        ObjectNode out = Backend.JSON.createObjectNode();
        if (order.path("realCost").asInt() == 0) {
            pay(s, order, a);
            out.put("status", "pay");
            out.putArray("result").add("").add(order.path("orderNo").asText());
        } else {
            order.put("status", "prepay");
            // WeChat Pay gives out the prepay id from its own unified-order call. This stub
            // contacts no WeChat service and builds the id from the order number, so only markPaid
            // can move such an order to "pay".
            order.put("prepayId", "wx" + order.path("orderNo").asText());
            out.put("status", "prepay");
            out.putArray("result").add(order.path("prepayId").asText()).add(order.path("orderNo").asText());
        }
        return out;
    }

    private static void pay(Store s, ObjectNode order, ObjectNode a) {
        long now = System.currentTimeMillis();
        order.put("status", "pay");
        order.put("payTime", now);
        if ("recharge".equals(order.path("kind").asText())) {
            a.put("balance", a.path("balance").asInt() + order.path("realCost").asInt());
            a.withArray("rechargeIncomes").addObject().put("amount", order.path("realCost").asInt()).put("time", now);
            return;
        }
        a.put("balance", a.path("balance").asInt() - order.path("balanceCost").asInt());
        for (Iterator<JsonNode> it = a.withArray("vouchers").elements(); it.hasNext(); ) {
            if (it.next().path("id").asText().equals(order.path("voucherId").asText())) it.remove();
        }
        ObjectNode log = a.withArray("consumingLogs").addObject();
        log.put("orderId", order.path("orderNo").asText());
        for (String f : new String[]{"shopName", "merchantName", "originalCost", "preferentialCost", "divideAmount", "balanceCost", "realCost", "platform"}) {
            if (order.has(f)) log.set(f, order.get(f));
        }
        log.put("payTime", now);
        log.put("consumeType", order.path("kind").asText());
        ObjectNode event = s.find("couponEvents", "id", order.path("couponEventId").asText());
        if (event != null) {
            event.put("remainCount", event.path("remainCount").asInt() - 1);
            a.withArray("vouchers").addObject().put("id", "v" + order.path("orderNo").asText())
                    .put("amount", event.path("rawPrice").asInt()).put("expiryDate", event.path("expiryDate").asLong()).put("source", "coupon");
        }
        JsonNode bonus = order.path("bonus");
        if (bonus.isObject()) {
            if ("cash".equals(bonus.path("type").asText())) a.put("balance", a.path("balance").asInt() + bonus.path("amount").asInt());
            a.withArray("bonusIncomes").addObject().put("bonusAmount", bonus.path("amount").asInt()).put("dueCharges", 0)
                    .put("orderNo", order.path("orderNo").asText()).put("shopName", order.path("shopName").asText()).put("time", now);
        }
    }
}
