/*
 * Endpoints of the backend stand-in for search: the city's hot keywords, and the located search
 * over the city's own topics (title and subtitle) and articles (title and text paragraphs) by
 * the keyword: topics newest first, articles nearest first; the entry answer holds the counts and
 * the first five of each, the "more" lists page by skip/limit.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        b.api("GET /article/keyword/hotKeywords", c -> {
            ObjectNode hot = s.find("hotKeywords", "cityId", c.q("cityId"));
            return hot == null ? Backend.JSON.createArrayNode() : hot.path("keywords");
        });
        b.api("GET /search", c -> {
            List<ObjectNode> topics = topics(s, c), articles = articles(s, c);
            ObjectNode out = Backend.JSON.createObjectNode();
            out.put("topicCount", topics.size());
            out.put("articleCount", articles.size());
            out.putArray("topics").addAll(topics.subList(0, Math.min(5, topics.size())));
            out.putArray("articles").addAll(articles.subList(0, Math.min(5, articles.size())));
            return out;
        });
        b.api("GET /search/topic", c -> c.page(topics(s, c)));
        b.api("GET /search/article", c -> c.page(articles(s, c)));
    }

    private static boolean matches(String q, String... texts) {
        if (q == null || q.trim().isEmpty()) return false;
        for (String text : texts) if (text.toLowerCase().contains(q.trim().toLowerCase())) return true;
        return false;
    }

    /** The city's matching topics as Topics {id, title, tagCode, date}, newest first. */
    private static List<ObjectNode> topics(Store s, Backend.Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode t : Store.newest(s.where("topics", "cityId", c.q("cityId")), "createDate")) {
            if (!matches(c.q("q"), t.path("title").asText(), t.path("subTitle").asText())) continue;
            ObjectNode topic = t.deepCopy().retain("id", "title", "tagCode");
            topic.set("date", t.path("createDate"));
            out.add(topic);
        }
        return out;
    }

    /** The city's matching articles as Articles {id, title, storeName, distance, image}, nearest first. */
    private static List<ObjectNode> articles(Store s, Backend.Call c) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode a : s.where("articles", "cityId", c.q("cityId"))) {
            List<String> texts = new ArrayList<>();
            texts.add(a.path("title").asText());
            for (JsonNode p : a.path("paragraphs")) if (p.path("content").isTextual()) texts.add(p.path("content").asText());
            if (!matches(c.q("q"), texts.toArray(new String[0]))) continue;
            ObjectNode article = a.deepCopy().retain("id", "title");
            article.set("image", a.path("titleImage"));
            JsonNode store = s.article(a, c).path("store");
            article.put("storeName", store.path("name").asText());
            article.put("distance", store.path("distance").asDouble(Double.MAX_VALUE));
            out.add(article);
        }
        out.sort(Comparator.comparingDouble(x -> x.path("distance").asDouble()));
        for (ObjectNode a : out) if (a.path("distance").asDouble() == Double.MAX_VALUE) a.put("distance", 0);
        return out;
    }
}
