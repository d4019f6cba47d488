/*
 * The backend stand-in's in-memory store: the records of data.json (kept as JSON trees in the
 * wire shapes of the app's domain classes), the sessions, and the SMS captchas; plus the views
 * that expand stored references (an article's store and tags, a topic's articles) for answers.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    final ObjectNode data;
    /** Session token -> account id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Phone -> last captcha sent; phones whose captcha was verified, as "bizType:phone". */
    final Map<String, String> captchas = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final SecureRandom random = new SecureRandom();

    Store(ObjectNode data) {
        this.data = data;
        for (ObjectNode a : list("accounts")) {
            if (a.hasNonNull("token")) tokens.put(a.remove("token").asText(), a.path("accountId").asText());
        }
    }

    /** The records of one kind, e.g. list("shops"). */
    List<ObjectNode> list(String kind) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode n : data.withArray(kind)) list.add((ObjectNode) n);
        return list;
    }

    /** The records of one kind whose field equals the value. */
    List<ObjectNode> where(String kind, String field, String value) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode n : list(kind)) if (n.path(field).asText().equals(value)) list.add(n);
        return list;
    }

    ObjectNode find(String kind, String field, String value) {
        List<ObjectNode> l = where(kind, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    ObjectNode accountOf(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("accounts", "accountId", id);
    }

    String newToken(ObjectNode account) {
        String token = hex(16);
        tokens.put(token, account.path("accountId").asText());
        return token;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** An account as the app's User (no password, token or vouchers). */
    ObjectNode user(ObjectNode account) {
        return account.deepCopy().retain("accountId", "profileId", "name", "resume", "gender", "inviteCode", "avatar",
                "definedPaymentPassword", "likedCount", "subscribedArticleTags");
    }

    /** A tag as Categories. */
    ObjectNode tag(String id) {
        ObjectNode t = find("tags", "id", id);
        return t == null ? null : t.deepCopy().retain("id", "name", "code");
    }

    /** A shop as Store and MerchantDetail, with its distance in metres from the located point. */
    ObjectNode shop(ObjectNode s, Backend.Call c) {
        ObjectNode shop = s.deepCopy();
        JsonNode at = s.path("geo").path("coordinates");
        double lat = c.qd("locatedLat"), lon = c.qd("locatedLon");
        if (at.size() == 2 && (lat != 0 || lon != 0)) shop.put("distance", metres(lat, lon, at.get(1).asDouble(), at.get(0).asDouble()));
        ArrayNode ids = shop.putArray("articleIds");
        for (ObjectNode a : where("articles", "storeId", s.path("id").asText())) ids.add(a.path("id").asText());
        shop.put("articleCount", ids.size());
        return shop;
    }

    /** An article as Article: its store and tags expanded. */
    ObjectNode article(ObjectNode a, Backend.Call c) {
        ObjectNode article = a.deepCopy();
        ObjectNode store = find("shops", "id", a.path("storeId").asText());
        if (store != null) article.set("store", shop(store, c));
        ArrayNode tags = article.putArray("tags");
        for (JsonNode id : a.path("tags")) if (tag(id.asText()) != null) tags.add(tag(id.asText()));
        return article;
    }

    List<ObjectNode> articles(List<ObjectNode> list, Backend.Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode a : list) out.add(article(a, c));
        return out;
    }

    /** A topic as Topic: its article ids expanded to articles. */
    ObjectNode topic(ObjectNode t, Backend.Call c) {
        ObjectNode topic = t.deepCopy();
        ArrayNode articles = topic.putArray("articles");
        for (JsonNode id : t.path("articles")) {
            ObjectNode a = find("articles", "id", id.asText());
            if (a != null) articles.add(article(a, c));
        }
        return topic;
    }

    /** The elements of a JSON array. */
    static List<JsonNode> items(JsonNode array) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode n : array) list.add(n);
        return list;
    }

    /** Sorts records by a long field, newest first. */
    static List<ObjectNode> newest(List<ObjectNode> list, String field) {
        Collections.sort(list, (x, y) -> Long.compare(y.path(field).asLong(), x.path(field).asLong()));
        return list;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
