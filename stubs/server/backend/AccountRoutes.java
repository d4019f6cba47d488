/*
 * Endpoints of the backend stand-in for the account jobs: resetting the login password after an SMS
 * captcha, and third-party (WeChat, Weibo) identities bound to accounts: the registration status
 * of a phone for a platform, logging in and binding, binding and unbinding from the bind screen.
 * An identity is the platform-prefixed id ("wechat:..."); the app sends it encrypted (Base64). A
 * bound identity is one of the account's "profiles", whose profileId is the identity.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;

import backend.Backend.Fail;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        // The captcha of bizType resetPassword must have been verified for the phone.
        b.api("POST /account/password/reset", c -> {
            String phone = c.b("mobileNumber");
            ObjectNode a = s.find("accounts", "mobileNumber", phone);
            if (a == null) throw new Fail(11004, "该手机号未注册");
            if (!s.verified.remove("resetPassword:" + phone)) throw new Fail(11002, "请先验证手机号");
            a.put("password", c.b("password"));
            return null;
        });
        // unregistered, registered (with the account's own profile), or bound when the account
        // already has an identity of that platform.
        b.api("GET /account/register/status", c -> {
            ObjectNode a = s.find("accounts", "mobileNumber", c.q("mobileNumber"));
            ObjectNode out = Backend.JSON.createObjectNode();
            if (a == null) return out.put("status", "unregistered");
            for (JsonNode p : a.path("profiles")) {
                if (p.path("profileId").asText().startsWith(c.q("thirdPartyPlatform") + ":")) return out.put("status", "bound");
            }
            out.put("status", "registered");
            out.set("profile", s.user(a));
            return out;
        });
        b.api("POST /account/register/profile/bind", c -> {
            ObjectNode a = s.find("accounts", "mobileNumber", c.b("mobileNumber"));
            if (a == null || !a.path("password").asText().equals(c.b("password"))) throw new Fail(11001, "手机号或密码错误");
            bind(s, a, identity(c));
            c.login(a);
            return s.user(a);
        });
        b.api("POST /account/profile/bind", c -> {
            bind(s, c.account(), identity(c));
            return null;
        });
        // Unbinding asks for the payment password, compared as the app sends it (encrypted).
        b.api("DELETE /account/profile/bind", c -> {
            ObjectNode a = c.account();
            PayRoutes.checkPassword(a, c.b("paymentPassword"));
            for (Iterator<JsonNode> it = a.withArray("profiles").elements(); it.hasNext(); ) {
                if (it.next().path("profileId").asText().equals(identity(c))) {
                    it.remove();
                    return null;
                }
            }
            throw new Fail(11016, "未绑定该账号");
        });
    }

    /** The identity the request carries in its thirdPartyAccount field, decrypted. */
    static String identity(Backend.Call c) {
        return decrypt(c.b("thirdPartyAccount"));
    }

    static String decrypt(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }

    /** The account the identity is bound to, or null. */
    static ObjectNode owner(Store s, String identity) {
        for (ObjectNode a : s.list("accounts")) {
            for (JsonNode p : a.path("profiles")) if (p.path("profileId").asText().equals(identity)) return a;
        }
        return null;
    }

    /** Binds the identity to the account as one of its profiles (error 11010 when bound elsewhere). */
    static void bind(Store s, ObjectNode account, String identity) {
        ObjectNode owner = owner(s, identity);
        if (owner == account) return;
        if (owner != null) throw new Fail(11010, "该账号已绑定其他用户");
        ObjectNode p = account.withArray("profiles").addObject();
        p.put("accountId", account.path("accountId").asText());
        p.put("profileId", identity);
        p.put("name", account.path("name").asText());
    }
}
