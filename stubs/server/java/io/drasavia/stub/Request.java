// Stand-in for the app's API server: one incoming request as handlers see it.
package io.drasavia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path, path parameters, query, form fields (x-www-form-urlencoded; repeated keys kept),
 * raw body, and the caller: header X-Access-Token names the member, X-Device-Id the device.
 */
public final class Request {
    public static final String HEADER_TOKEN = "X-Access-Token";
    public static final String HEADER_DEVICE = "X-Device-Id";

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Map<String, List<String>> query;
    public final Map<String, List<String>> form;
    public final Map<String, List<String>> headers;
    public final String contentType;
    public final byte[] body;
    public final Store store;
    private final StubApiServer server;
    private Member member;
    private boolean memberLooked;

    Request(StubApiServer server, Store store, String method, String path, Map<String, String> params,
            String rawQuery, Map<String, List<String>> headers, String contentType, byte[] body) {
        this.server = server;
        this.store = store;
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body == null ? new byte[0] : body;
        this.form = this.contentType.startsWith("application/x-www-form-urlencoded")
                ? parseForm(new String(this.body, StandardCharsets.UTF_8))
                : Collections.emptyMap();
    }

    /** The server's base URL, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return server.baseUrl();
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String token() {
        String t = header(HEADER_TOKEN);
        return t == null ? "" : t.trim();
    }

    public String deviceId() {
        String d = header(HEADER_DEVICE);
        return d == null ? "" : d.trim();
    }

    /** The member named by the token, or null (fresh install or unknown token). */
    public Member member() {
        if (!memberLooked) {
            memberLooked = true;
            member = store.memberByToken(token());
            if (member != null && !deviceId().isEmpty()) {
                member.devices.add(deviceId());
            }
        }
        return member;
    }

    /** The member named by the token; an unknown or missing token answers result code 401. */
    public Member requireMember() throws ApiException {
        Member m = member();
        if (m == null) {
            throw ApiException.unauthorized();
        }
        return m;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name) throws ApiException {
        String v = params.get(name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("Path parameter " + name + " must be a number: " + v);
        }
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public int queryInt(String name, int def) {
        String v = query(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String field(String name) {
        List<String> v = form.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> fields(String name) {
        List<String> v = form.get(name);
        return v == null ? Collections.emptyList() : v;
    }

    /** A form field that must be present (it may be empty). */
    public String requireField(String name) throws ApiException {
        String v = field(name);
        if (v == null) {
            throw ApiException.badRequest("Missing field " + name + ".");
        }
        return v;
    }

    /** "Y", "true" and "1" count as yes. */
    public boolean yes(String name) {
        String v = field(name);
        return v != null && (v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("true") || v.equals("1"));
    }

    /** The body parsed as JSON (for @Body parameters), or null when empty. */
    public JsonElement json() throws ApiException {
        if (body.length == 0) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw ApiException.badRequest("Body is not JSON.");
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
