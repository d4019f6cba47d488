/*
 * Stand-in for the app's REST backend (the API that service/*Service.java declare), which has no
 * server here: a small HTTP server on the loopback interface with an in-memory store seeded from
 * data.json. Answers use the app's envelope {"meta":{"statusCode":..,"description":..},
 * "content":..}; error answers keep HTTP 200 and carry the status code the app checks.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** Base paths: the API (Article/Login/UserService) and the version API (VersionService). */
    static final String API = "/api", VERSION = "/version";
    static final String DATA = "stubs/server/backend/data.json";
    static final String COOKIE = "wawa_token";
    static final ObjectMapper JSON = new ObjectMapper();

    /** One endpoint: returns the envelope's content, or throws Fail for an error answer. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** An error answer: the envelope's meta without content. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    /** A body sent as it is, without the envelope (the version API answers a bare array). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: path variables, query, JSON body and the session cookie. */
    static final class Call {
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        JsonNode body;
        String token, setCookie;
        final Store store;

        Call(Store store) {
            this.store = store;
        }

        String q(String name) {
            return query.get(name);
        }

        double qd(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        String p(String name) {
            return path.get(name);
        }

        /** A text field of the body, "" when absent. */
        String b(String field) {
            return body == null ? "" : body.path(field).asText();
        }

        /** The page that skip/limit select. */
        <T> List<T> page(List<T> all) {
            int skip = query.containsKey("skip") ? Integer.parseInt(q("skip")) : 0;
            int limit = query.containsKey("limit") ? Integer.parseInt(q("limit")) : all.size();
            int from = Math.min(Math.max(skip, 0), all.size());
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(limit, 0))));
        }

        /** The session's account; the session error 10000 without a known token cookie. */
        ObjectNode account() {
            ObjectNode a = token == null ? null : store.accountOf(token);
            if (a == null) throw new Fail(10000, "登录已失效，请重新登录");
            return a;
        }

        /** Opens a session for the account: its token goes back as the wawa_token cookie. */
        void login(ObjectNode account) {
            String t = token != null && account == store.accountOf(token) ? token : store.newToken(account);
            setCookie = COOKIE + "=" + t + "; Path=/";
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int vars;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
            this.vars = pattern.split("\\{", -1).length - 1;
        }

        boolean matches(String m, String[] p, Map<String, String> vars) {
            if (!method.equals(m) || p.length != parts.length) return false;
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                else if (!parts[i].equals(p[i])) return false;
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store;
    private HttpServer server;

    private Backend(String dataFile) throws IOException {
        store = new Store((ObjectNode) JSON.readTree(new File(dataFile)));
        StartRoutes.register(this);
        WalletRoutes.register(this);
        MerchantRoutes.register(this);
        CarnivalRoutes.register(this);
        PayRoutes.register(this);
        RedPackRoutes.register(this);
        AccountRoutes.register(this);
        DiscoverRoutes.register(this);
        SearchRoutes.register(this);
        ArticleRoutes.register(this);
        UserRoutes.register(this);
    }

    /** Starts the stand-in on a loopback port (0 = any free port) with the default data file. */
    public static Backend start(int port) throws IOException {
        return start(port, DATA);
    }

    public static Backend start(int port, String dataFile) throws IOException {
        Backend backend = new Backend(dataFile);
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    /** The API base for the system property wawa.endpoint. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    /** The version API base for the system property wawa.versionApi. */
    public String versionApi() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + VERSION;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS captcha sent to the phone, or null. */
    public synchronized String captchaFor(String phone) {
        return store.captchas.get(phone);
    }

    /** Marks a WeChat order paid, as WeChat's payment notice would; false if none awaits pay. */
    public synchronized boolean markPaid(String orderNo) {
        return PayRoutes.markPaid(store, orderNo);
    }

    /** Adds an API endpoint, e.g. api("GET /city/{cityId}/bds", handler). */
    void api(String route, Handler handler) {
        String[] r = route.split(" ");
        routes.add(new Route(r[0], API + r[1], handler));
    }

    void version(String route, Handler handler) {
        String[] r = route.split(" ");
        routes.add(new Route(r[0], VERSION + r[1], handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), uri = ex.getRequestURI().getPath();
        Call call = new Call(store);
        String[] parts = uri.split("/");
        Route route = null;
        for (Route r : routes) {
            Map<String, String> vars = new HashMap<>();
            // A literal segment wins over a path variable (/topic/topics over /topic/{topicId}).
            if (r.matches(method, parts, vars) && (route == null || r.vars < route.vars)) {
                route = r;
                call.path.clear();
                call.path.putAll(vars);
            }
        }
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && i < pair.length() - 1) call.query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                if (c.trim().startsWith(COOKIE + "=")) call.token = c.trim().substring(COOKIE.length() + 1);
            }
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status = 200;
        Object answer;
        Map<String, Object> meta = new LinkedHashMap<>();
        try {
            if (route == null) throw new Fail(404, "没有这个接口");
            if (body.length > 0) call.body = JSON.readTree(body);
            Object content = route.handler.handle(call);
            meta.put("statusCode", 200);
            meta.put("description", "OK");
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("meta", meta);
            envelope.put("content", content);
            answer = content instanceof Raw ? ((Raw) content).body : envelope;
        } catch (Fail f) {
            if (route == null) status = 404;
            meta.put("statusCode", f.code);
            meta.put("description", f.getMessage());
            answer = Collections.singletonMap("meta", meta);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Collections.singletonMap("meta", meta);
            meta.put("statusCode", 500);
            meta.put("description", String.valueOf(e));
        }
        System.out.println("[backend] " + method + " " + uri + " -> " + meta.get("statusCode"));
        byte[] out = JSON.writeValueAsBytes(answer);
        if (call.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", call.setCookie);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the stand-in on its own: arguments [port (default 8765)] [data file]. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, args.length > 1 ? args[1] : DATA);
        System.out.println("wawa.endpoint=" + backend.endpoint());
        System.out.println("wawa.versionApi=" + backend.versionApi());
    }
}
