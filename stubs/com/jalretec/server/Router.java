/**
 * Stand-in for the app's own HTTP server (see AppServer): finds the Route for a verb and a path.
 * Patterns are paths relative to the server's root, such as "goods/{id}/character"; a {name}
 * segment matches any one segment and is read with Request.pathParam(name). When several patterns
 * match, the one with the fewest {name} segments wins.
 */
package com.jalretec.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    private static final class Entry {
        final String verb;
        final String[] segments;
        final Route route;

        Entry(String verb, String pattern, Route route) {
            this.verb = verb;
            this.segments = split(pattern);
            this.route = route;
        }

        /** The {name} values of path, or null when path does not match. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void get(String pattern, Route route) {
        add("GET", pattern, route);
    }

    public void post(String pattern, Route route) {
        add("POST", pattern, route);
    }

    public void patch(String pattern, Route route) {
        add("PATCH", pattern, route);
    }

    public void delete(String pattern, Route route) {
        add("DELETE", pattern, route);
    }

    public void add(String verb, String pattern, Route route) {
        entries.add(new Entry(verb, pattern, route));
    }

    Reply dispatch(Request request) throws Exception {
        String[] path = split(request.path);
        Entry best = null;
        Map<String, String> bestParams = null;
        for (Entry entry : entries) {
            if (!entry.verb.equals(request.method)) {
                continue;
            }
            Map<String, String> params = entry.match(path);
            if (params != null && (bestParams == null || params.size() < bestParams.size())) {
                best = entry;
                bestParams = params;
            }
        }
        if (best == null) {
            return Reply.error(404, "接口不存在: " + request.method + " " + request.path);
        }
        request.pathParams.putAll(bestParams);
        return best.route.handle(request);
    }

    private static String[] split(String path) {
        String trimmed = path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }
}
