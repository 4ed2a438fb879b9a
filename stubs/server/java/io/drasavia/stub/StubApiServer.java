// Stand-in for the app's API server: the HTTP server on 127.0.0.1, its envelope and main().
package io.drasavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API from memory. Contract:
 * <ul>
 * <li>Requests carry "X-Access-Token" (the member's token, empty on a fresh install) and
 * "X-Device-Id".</li>
 * <li>Every answer is JSON with HTTP 200:
 * {"result": {"code": 200, "message": "", ..., "accessToken": ""}, "data": {...}}; an error has
 * result.code 400/401/404/409... and a message. A path no handler knows answers HTTP 404 with
 * result.code 404.</li>
 * <li>Seed strings may hold "{base}" (this server's base URL, e.g. "http://127.0.0.1:PORT/") and
 * "{scheme}" (the app's deep-link scheme, see {@link #appScheme(String)}); both are filled in on
 * the way out.</li>
 * </ul>
 * New endpoints: add a class like {@link StartHandlers} with a static register(Router, Store),
 * and call it from {@link #registerAll}.
 */
public final class StubApiServer {
    public static final int SUCCESS = 200;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private volatile String appScheme;
    private volatile boolean logging;

    private StubApiServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.appScheme = Json.str(store.settings(), "appScheme", "app");
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        registerAll(router, store);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** All endpoint groups. Each part of the app adds its own line here. */
    static void registerAll(Router r, Store store) {
        StartHandlers.register(r, store);
        CommunityHandlers.register(r, store);
        StaticHandlers.register(r, store);
        AccountHandlers.register(r, store);
        LibraryHandlers.register(r, store);
        ViewerHandlers.register(r, store);
        DailyBonusHandlers.register(r, store);
        RewardEventHandlers.register(r, store);
        HomeHandlers.register(r, store);
        PlayerHandlers.register(r, store);
        IdpHandlers.register(r, store);
        EpubHandlers.register(r, store);
    }

    /** Starts on 127.0.0.1 with the seed from the classpath (or stubs/server/resources/). Port 0 = any free port. */
    public static StubApiServer start(int port) {
        return start(port, Store.load());
    }

    public static StubApiServer start(int port, Store store) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubApiServer s = new StubApiServer(http, store);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub API server on port " + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** The scheme that "{scheme}" in seed deep links becomes (the app's own prefix scheme). */
    public StubApiServer appScheme(String scheme) {
        this.appScheme = scheme;
        return this;
    }

    /** Prints one line per request to stderr. */
    public StubApiServer logging(boolean on) {
        this.logging = on;
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- dispatch -----------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase();
            String rawPath = ex.getRequestURI().getRawPath();
            List<String> segments = new ArrayList<>();
            for (String s : Router.split(rawPath == null ? "" : rawPath)) {
                segments.add(percentDecode(s));
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Router.Match match = router.find(method, segments);
            int httpStatus = 200;
            String contentType = "application/json; charset=utf-8";
            byte[] out;
            int code;
            JsonObject maintenance = store.maintenance;
            if (maintenance != null && match != null && !segments.isEmpty()
                    && !segments.get(0).equals("files") && !segments.get(0).equals("web")) {
                httpStatus = 503;
                code = 503;
                out = envelope(503, Json.str(maintenance, "title", ""), Json.str(maintenance, "description", ""), "",
                        List.of(), Json.obj("maintenance", maintenance));
            } else if (match == null) {
                httpStatus = 404;
                code = 404;
                out = envelope(404, "", "No endpoint " + method + " " + rawPath, "", List.of(), new JsonObject());
            } else {
                Request req = new Request(this, store, method, "/" + String.join("/", segments), match.params(),
                        ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
                Object result;
                try {
                    synchronized (store) {
                        result = match.route().handler().handle(req);
                    }
                    code = SUCCESS;
                } catch (ApiException e) {
                    result = e;
                    code = e.code;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result = new ApiException(500, "Server error: " + e);
                    code = 500;
                    httpStatus = 500;
                }
                if (result instanceof RawResponse raw) {
                    httpStatus = raw.status;
                    code = raw.status;
                    contentType = raw.contentType;
                    raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
                    out = raw.contentType.startsWith("text/") ? fill(new String(raw.body, StandardCharsets.UTF_8))
                            .getBytes(StandardCharsets.UTF_8) : raw.body;
                } else if (result instanceof ApiException e) {
                    out = envelope(e.code, e.title, e.getMessage(), "", List.of(), new JsonObject());
                } else if (result instanceof Reply r) {
                    out = envelope(SUCCESS, r.title, r.message, r.accessToken, r.confirmMessages, Json.tree(r.data));
                } else {
                    out = envelope(SUCCESS, "", "", "", List.of(), result == null ? new JsonObject() : Json.tree(result));
                }
            }
            if (logging) {
                System.err.println("[stub-api] " + method + " " + ex.getRequestURI() + " -> " + httpStatus + "/" + code);
            }
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(httpStatus, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    /** {"result": {model.base.Result}, "data": data}, with "{base}" and "{scheme}" filled in. */
    private byte[] envelope(int code, String title, String message, String accessToken, List<String> confirm,
                            JsonElement data) {
        JsonObject result = Json.obj(
                "code", code,
                "message", message == null ? "" : message,
                "title", title == null ? "" : title,
                "uiType", "",
                "actionTitle", "",
                "actionScheme", "",
                "accessToken", accessToken == null ? "" : accessToken,
                "confirmMessages", Json.arrOf(confirm));
        JsonObject env = new JsonObject();
        env.add("result", result);
        env.add("data", data == null || data.isJsonNull() ? new JsonObject() : data);
        return fill(Json.GSON.toJson(env)).getBytes(StandardCharsets.UTF_8);
    }

    private String fill(String text) {
        return text.replace("{base}", baseUrl()).replace("{scheme}", appScheme);
    }

    private static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        byte[] src = s.getBytes(StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < src.length; i++) {
            if (src[i] == '%' && i + 2 < src.length) {
                int v = Character.digit(src[i + 1], 16) * 16 + Character.digit(src[i + 2], 16);
                if (v >= 0) {
                    out.write(v);
                    i += 2;
                    continue;
                }
            }
            out.write(src[i]);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Lists the registered endpoints, one "METHOD /pattern" a line. */
    public List<String> endpoints() {
        List<String> out = new ArrayList<>();
        for (Router.Route r : router.routes()) {
            out.add(r.toString());
        }
        return out;
    }

    /**
     * Usage: StubApiServer [port] [--scheme=SCHEME] [--quiet]. Prints the base URL, then serves
     * until killed.
     */
    public static void main(String[] args) throws InterruptedException {
        int port = 0;
        String scheme = null;
        boolean quiet = false;
        for (String a : args) {
            if (a.startsWith("--scheme=")) {
                scheme = a.substring("--scheme=".length());
            } else if (a.equals("--quiet")) {
                quiet = true;
            } else {
                port = Integer.parseInt(a);
            }
        }
        StubApiServer s = start(port);
        if (scheme != null) {
            s.appScheme(scheme);
        }
        s.logging(!quiet);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }
}
