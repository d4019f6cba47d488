/*
 * Endpoints of the backend stand-in that the app's start needs: version check, advert, coupon
 * entrance, city, shop-tag dictionary, login, registration with SMS captcha, profiles, and the
 * first pages of the four main tabs (daily topics and videos, tags, business districts, handpick
 * grid, merchants). Each later job adds its endpoints in a class of the same form.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import backend.Backend.Fail;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        b.version("GET /versions", c -> new Backend.Raw(s.data.path("versions")));
        b.api("GET /other/prompt", c -> s.data.get("advert"));
        b.api("GET /coupon/entrance", c -> {
            ObjectNode city = s.find("cities", "id", c.q("cityId"));
            return Collections.singletonMap("existCouponEntrance", city != null && city.path("couponEntrance").asBoolean());
        });
        b.api("GET /city/cities", c -> cities(s.list("cities")));
        // The located city is the nearest one within 100 km; the default city is the first.
        b.api("GET /city/_filter/location", c -> {
            ObjectNode located = null;
            double best = 100000;
            for (ObjectNode city : s.list("cities")) {
                double d = Store.metres(c.qd("locatedLat"), c.qd("locatedLon"), city.path("lat").asDouble(), city.path("lon").asDouble());
                if (d < best) {
                    best = d;
                    located = city;
                }
            }
            ObjectNode out = Backend.JSON.createObjectNode();
            out.set("locatedCity", located == null ? null : cities(Collections.singletonList(located)).get(0));
            out.set("defaultCity", cities(s.list("cities")).get(0));
            return out;
        });
        b.api("GET /merchant/shop/shopTags", c -> s.data.get("shopTags"));

        // Account: password, token (the wawa_token cookie) and third-party login, registration.
        b.api("POST /account/login", c -> {
            ObjectNode a;
            if ("token".equals(c.b("type"))) {
                a = c.account();
            } else if ("thirdPartyAccount".equals(c.b("type"))) {
                a = AccountRoutes.owner(s, AccountRoutes.identity(c));
                if (a == null) throw new Fail(11008, "该第三方账号尚未绑定手机号");
            } else {
                a = s.find("accounts", "mobileNumber", c.b("mobileNumber"));
                if (a == null || !a.path("password").asText().equals(c.b("password"))) throw new Fail(11001, "手机号或密码错误");
            }
            c.login(a);
            return s.user(a);
        });
        b.api("POST /sms/captcha/send", c -> {
            String phone = c.b("mobileNumber"), biz = c.b("bizType");
            boolean known = s.find("accounts", "mobileNumber", phone) != null;
            if ("register".equals(biz) && known) throw new Fail(11003, "该手机号已注册");
            if ("resetPassword".equals(biz) && !known) throw new Fail(11004, "该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.captchas.put(phone, code);
            // This stub sends no SMS. The code is only kept in captchas and printed to standard
            // output, where a test can read it for the verify call.
            System.out.println("[backend] captcha " + biz + " " + phone + ": " + code);
            return null;
        });
        b.api("POST /sms/captcha/verify", c -> {
            if (!c.b("captcha").equals(s.captchas.get(c.b("mobileNumber")))) throw new Fail(11002, "验证码错误");
            s.verified.add(c.b("bizType") + ":" + c.b("mobileNumber"));
            return null;
        });
        // Keeps the request as the account (the sent inviteCode is the inviter's) and gives the
        // new-registration voucher.
        b.api("PUT /account/register", c -> {
            String phone = c.b("mobileNumber");
            if (s.find("accounts", "mobileNumber", phone) != null) throw new Fail(11003, "该手机号已注册");
            if (!s.verified.remove("register:" + phone)) throw new Fail(11002, "请先验证手机号");
            ObjectNode a = (ObjectNode) c.body.deepCopy();
            a.put("invitedBy", c.b("inviteCode"));
            a.put("inviteCode", s.hex(3).toUpperCase());
            a.put("accountId", UUID.randomUUID().toString());
            a.put("profileId", "near-" + s.hex(6));
            a.put("likedCount", 0);
            a.put("definedPaymentPassword", false);
            a.putArray("subscribedArticleTags");
            for (JsonNode t : c.body.path("thirdPartyAccounts")) AccountRoutes.bind(s, a, AccountRoutes.decrypt(t.asText()));
            if ("url".equals(c.b("avatarType"))) a.putObject("avatar").put("url", c.b("avatarContent"));
            JsonNode gift = s.data.path("registerVoucher");
            if (gift.isObject()) {
                ObjectNode v = a.putArray("vouchers").addObject();
                v.put("id", UUID.randomUUID().toString());
                v.put("amount", gift.path("amount").asInt());
                v.put("expiryDate", System.currentTimeMillis() + gift.path("days").asLong() * 86400000L);
                v.put("descriptionText", gift.path("descriptionText").asText());
                v.put("source", gift.path("source").asText());
            }
            s.data.withArray("accounts").add(a);
            c.login(a);
            return s.user(a);
        });
        // The account's own profile (its id starts with "near") and its third-party profiles.
        b.api("GET /account/{accountId}/profiles", c -> {
            ObjectNode a = s.find("accounts", "accountId", c.p("accountId"));
            if (a == null) throw new Fail(11004, "用户不存在");
            List<JsonNode> out = new ArrayList<>();
            out.add(s.user(a));
            for (JsonNode p : a.path("profiles")) out.add(p);
            return out;
        });
        b.api("GET /account/vouchers", c -> c.page(Store.items(c.account().path("vouchers"))));

        // Main tabs: daily topics and videos, tags, business districts, handpick, merchants.
        b.api("GET /topic/topics", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : c.page(Store.newest(s.where("topics", "cityId", c.q("cityId")), "createDate"))) out.add(s.topic(t, c));
            return out;
        });
        b.api("GET /video/entryList", c -> s.where("videos", "cityId", c.q("cityId")));
        // Tags of a type; type "subscribed" answers the session account's subscribed tags.
        b.api("GET /article/tag/tags", c -> {
            List<ObjectNode> out = new ArrayList<>();
            if ("subscribed".equals(c.q("type"))) {
                for (JsonNode id : c.account().path("subscribedArticleTags")) if (s.tag(id.asText()) != null) out.add(s.tag(id.asText()));
            } else {
                for (ObjectNode t : s.where("tags", "type", c.q("type"))) out.add(s.tag(t.path("id").asText()));
            }
            return out;
        });
        b.api("GET /city/{cityId}/bds", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode d : c.page(s.where("bds", "cityId", c.p("cityId")))) out.add(d.deepCopy().retain("id", "name"));
            return out;
        });
        b.api("GET /article/articles/_filter/region", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode a : s.where("articles", "cityId", c.q("cityId"))) {
                ObjectNode shop = s.find("shops", "id", a.path("storeId").asText());
                if (shop != null && shop.path("bdId").asText().equals(c.q("bdId"))) out.add(a);
            }
            return s.articles(c.page(out), c);
        });
        b.api("GET /article/tag/tags/_filter/handpick", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode h : s.where("handpicks", "cityId", c.q("cityId"))) {
                ObjectNode item = Backend.JSON.createObjectNode();
                item.set("image", h.path("image"));
                item.set("tag", s.tag(h.path("tagId").asText()));
                out.add(item);
            }
            return out;
        });
        b.api("GET /article/articles/_filter/bestChoice", c -> {
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode a : s.where("articles", "cityId", c.q("cityId"))) {
                if (Store.items(a.path("tags")).contains(new TextNode(String.valueOf(c.q("tagId"))))) out.add(a);
            }
            return s.articles(c.page(out), c);
        });
        // The session account's feed: the city's articles under a tag it subscribed to.
        b.api("GET /article/articles/_filter/subscribed", c -> {
            List<JsonNode> subscribed = Store.items(c.account().path("subscribedArticleTags"));
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode a : s.where("articles", "cityId", c.q("cityId"))) {
                if (Store.items(a.path("tags")).stream().anyMatch(subscribed::contains)) out.add(a);
            }
            return s.articles(c.page(out), c);
        });
        // Shops of the city as Shop {shop, filter}, nearest first; scope "discount" keeps the
        // shops with a discount, filter and assort pick shop tags.
        b.api("GET /merchant/shops", c -> {
            List<ObjectNode> shops = new ArrayList<>();
            for (ObjectNode shop : s.where("shops", "cityId", c.q("cityId"))) {
                if ("discount".equals(c.q("scope")) && Store.items(shop.path("promotions")).stream().noneMatch(p -> "discount".equals(p.path("type").asText()))) continue;
                if (c.q("filter") != null && !c.q("filter").equals(shop.path("filter").asText())) continue;
                if (c.q("assort") != null && !c.q("assort").equals(shop.path("assort").asText())) continue;
                shops.add(s.shop(shop, c));
            }
            shops.sort(Comparator.comparingDouble(x -> x.path("distance").asDouble()));
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode shop : c.page(shops)) {
                ObjectNode item = Backend.JSON.createObjectNode();
                item.set("shop", shop);
                item.put("filter", shop.path("filter").asText());
                out.add(item);
            }
            return out;
        });
    }

    /** Cities as City {id, name}. */
    private static List<ObjectNode> cities(List<ObjectNode> list) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode city : list) out.add(city.deepCopy().retain("id", "name"));
        return out;
    }
}
