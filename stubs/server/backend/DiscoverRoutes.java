/*
 * Endpoints of the backend stand-in for the discover jobs beyond the tab's first page: a topic's
 * detail with its articles (distances from the located point). The district, handpick and tag
 * lists that these screens page through are StartRoutes' (region, bestChoice, handpick tags).
 */
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import backend.Backend.Fail;

final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    static void register(Backend b) {
        final Store s = b.store;

        b.api("GET /topic/{topicId}", c -> {
            ObjectNode t = s.find("topics", "id", c.p("topicId"));
            if (t == null) throw new Fail(404, "专题不存在");
            return s.topic(t, c);
        });
    }
}
