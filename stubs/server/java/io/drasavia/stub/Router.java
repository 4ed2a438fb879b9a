// Stand-in for the app's API server: the registry of handlers keyed by METHOD + path pattern.
package io.drasavia.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Patterns are written as in the app's Retrofit interface, with or without a leading "/":
 * "member/profile", "/app/config", "{contentCategory}/home/v2". A "{name}" segment matches one
 * path segment; a last segment "{name...}" matches one or more segments (for encoded paths such
 * as "{apipath}"). When several patterns match, the most specific wins: at the first segment
 * where they differ, a literal beats "{name}", which beats "{name...}".
 */
public final class Router {

    /** A matched route: its handler and the captured path parameters. */
    public record Match(Route route, Map<String, String> params) {
    }

    public static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = split(pattern).toArray(new String[0]);
            this.handler = handler;
            for (int i = 0; i < segments.length; i++) {
                if (kind(segments[i]) == 2 && i != segments.length - 1) {
                    throw new IllegalArgumentException("{name...} must be last: " + pattern);
                }
            }
        }

        public String method() {
            return method;
        }

        public String pattern() {
            return pattern;
        }

        public Handler handler() {
            return handler;
        }

        Map<String, String> match(List<String> path) {
            boolean greedyLast = segments.length > 0 && kind(segments[segments.length - 1]) == 2;
            if (greedyLast ? path.size() < segments.length : path.size() != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String seg = segments[i];
                switch (kind(seg)) {
                    case 0 -> {
                        if (!seg.equals(path.get(i))) {
                            return null;
                        }
                    }
                    case 1 -> params.put(seg.substring(1, seg.length() - 1), path.get(i));
                    default -> params.put(seg.substring(1, seg.length() - 4),
                            String.join("/", path.subList(i, path.size())));
                }
            }
            return params;
        }

        @Override
        public String toString() {
            return method + " /" + String.join("/", segments);
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Registers a handler; a second registration of the same METHOD + pattern fails. */
    public Router add(String method, String pattern, Handler handler) {
        Route r = new Route(method.toUpperCase(), pattern, handler);
        for (Route other : routes) {
            if (other.method.equals(r.method) && other.toString().equals(r.toString())) {
                throw new IllegalStateException("Route registered twice: " + r);
            }
        }
        routes.add(r);
        return this;
    }

    public Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Router put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    public Router delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    public List<Route> routes() {
        return Collections.unmodifiableList(routes);
    }

    /** The most specific route for the method and the decoded path segments, or null. */
    public Match find(String method, List<String> path) {
        Match best = null;
        for (Route r : routes) {
            if (!r.method.equals(method)) {
                continue;
            }
            Map<String, String> params = r.match(path);
            if (params != null && (best == null || moreSpecific(r, best.route))) {
                best = new Match(r, params);
            }
        }
        return best;
    }

    private static boolean moreSpecific(Route a, Route b) {
        int n = Math.min(a.segments.length, b.segments.length);
        for (int i = 0; i < n; i++) {
            int ka = kind(a.segments[i]);
            int kb = kind(b.segments[i]);
            if (ka != kb) {
                return ka < kb;
            }
        }
        return a.segments.length > b.segments.length;
    }

    /** 0 literal, 1 "{name}", 2 "{name...}". */
    private static int kind(String seg) {
        if (seg.startsWith("{") && seg.endsWith("...}")) {
            return 2;
        }
        if (seg.startsWith("{") && seg.endsWith("}")) {
            return 1;
        }
        return 0;
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }
}
