/**
 * Stand-in for the app's own HTTP server (see AppServer): one call as a route sees it: verb, path
 * and its {name} values, query, JSON body, multipart parts, and the user its token names.
 * text/intValue/... look a name up in the path values, then the query, then the JSON body, and take
 * numbers sent as text and text sent as numbers alike (the app sends ids both ways).
 */
package com.jalretec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    /** The path without the leading "/", e.g. "goods/3/character". */
    public final String path;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final byte[] bodyBytes;
    private JsonElement json;
    private List<Part> parts;

    Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] bodyBytes) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.bodyBytes = bodyBytes;
    }

    static Request from(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(key), decode(value));
            }
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : exchange.getRequestHeaders().entrySet()) {
            if (!entry.getValue().isEmpty()) {
                headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
        }
        return new Request(exchange.getRequestMethod().toUpperCase(), path, query, headers, body.toByteArray());
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of {name} in the matched pattern. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public int pathInt(String name) {
        return toInt(pathParams.get(name), 0);
    }

    /** The query parameters (a Retrofit @QueryMap arrives here). */
    public Map<String, String> query() {
        return Collections.unmodifiableMap(query);
    }

    /** A header by name (any case), or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The JSON body (object, array such as couponReceive's ids, ...), or JsonNull when there is none. */
    public JsonElement json() {
        if (json == null) {
            json = JsonNull.INSTANCE;
            String type = header("Content-Type");
            if (bodyBytes.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                try {
                    json = new JsonParser().parse(new String(bodyBytes, StandardCharsets.UTF_8));
                } catch (RuntimeException notJson) {
                    json = JsonNull.INSTANCE;
                }
            }
        }
        return json;
    }

    /** The JSON body as an object (an empty one when the body is no object). */
    public JsonObject body() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    /** Whether name is among the path values, the query or the body's members. */
    public boolean has(String name) {
        return pathParams.containsKey(name) || query.containsKey(name) || body().has(name);
    }

    /** name's value as text (path value, query, then body member), or null. */
    public String text(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        JsonElement member = body().get(name);
        if (member == null || member.isJsonNull()) {
            return null;
        }
        return member.isJsonPrimitive() ? member.getAsString() : member.toString();
    }

    public int intValue(String name, int fallback) {
        return toInt(text(name), fallback);
    }

    public double doubleValue(String name, double fallback) {
        String text = text(name);
        try {
            return text == null || text.trim().isEmpty() ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** true for "true" or "1", false for "false" or "0", else fallback. */
    public boolean boolValue(String name, boolean fallback) {
        String text = text(name);
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return fallback;
    }

    static int toInt(String text, int fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The multipart parts named name (the uploads: "image", "images"). */
    public List<Part> parts(String name) {
        List<Part> named = new ArrayList<>();
        for (Part part : parts()) {
            if (part.name.equals(name)) {
                named.add(part);
            }
        }
        return named;
    }

    /** Every multipart part, in order (none when the body is not multipart/form-data). */
    public List<Part> parts() {
        if (parts == null) {
            parts = Multipart.parse(header("Content-Type"), bodyBytes);
        }
        return parts;
    }

    /** The token of "Authorization: JWT token", or null. */
    public String token() {
        String authorization = header("Authorization");
        if (authorization == null) {
            return null;
        }
        String token = authorization.trim();
        if (token.startsWith("JWT")) {
            token = token.substring(3).trim();
        }
        return token.isEmpty() ? null : token;
    }

    /** The signed-in user; throws the 301 answer when the token is missing or unknown. */
    public User user() {
        User user = userOrNull();
        if (user == null) {
            throw Reply.fail(301, "登录已失效,请重新登录");
        }
        return user;
    }

    /** The signed-in user, or null (for calls that also answer a guest). */
    public User userOrNull() {
        return AppServer.store().userByToken(token());
    }

    /** The page of all that "page" (from 1) and "page_size" (default 10) ask for. */
    public <T> List<T> page(List<T> all) {
        int page = Math.max(1, intValue("page", 1));
        int size = Math.max(1, intValue("page_size", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }
}
