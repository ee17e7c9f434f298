/**
 * Stand-in for the app's own HTTP server (see AppServer): one answer. JSON answers are the frame
 * the app reads, {"status":200,"message":"success","data":...}, or for an error
 * {"status":s,"message":[{"errors":"text"}]}, always with HTTP 200 (the app reads the status from
 * the body). Null members are left out. Any text in the answer that starts with "files/" or
 * "pages/" (a path the server serves) goes out as an absolute URL on this server, and so do the
 * src="files/..." of HTML texts, so the store keeps such paths relative.
 */
package com.jalretec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {

    /** Thrown by a route (or by Request.user()) to answer with its reply at once. */
    public static final class Failure extends RuntimeException {
        public final Reply reply;

        public Failure(Reply reply) {
            super(reply.body == null ? "failure" : reply.body.toString());
            this.reply = reply;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject body;
    private final byte[] raw;
    private final String contentType;
    private final int httpStatus;

    private Reply(JsonObject body, byte[] raw, String contentType, int httpStatus) {
        this.body = body;
        this.raw = raw;
        this.contentType = contentType;
        this.httpStatus = httpStatus;
    }

    /** Status 200 with data (a Map, List, JsonElement or any object Gson writes; null for none). */
    public static Reply ok(Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.addProperty("message", "success");
        if (data != null) {
            body.add("data", GSON.toJsonTree(data));
        }
        return new Reply(body, null, null, 200);
    }

    public static Reply ok() {
        return ok(null);
    }

    /** Status 200 with data {"list": list}, the shape of the paged answers. */
    public static Reply page(List<?> list) {
        return ok(obj("list", list));
    }

    /** An error answer: status (301 token missing or stale, 500 system error, others) and text. */
    public static Reply error(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        JsonArray message = new JsonArray();
        JsonObject error = new JsonObject();
        error.addProperty("errors", text);
        message.add(error);
        body.add("message", message);
        return new Reply(body, null, null, 200);
    }

    /** The Failure to throw for an error answer: {@code throw Reply.fail(400, "...")}. */
    public static Failure fail(int status, String text) {
        return new Failure(error(status, text));
    }

    /** Adds a member beside status/message/data, e.g. with("date", millis). */
    public Reply with(String key, Object value) {
        body.add(key, GSON.toJsonTree(value));
        return this;
    }

    /** Adds "date", the server time in ms that the list beans read. */
    public Reply dated() {
        return with("date", System.currentTimeMillis());
    }

    /** A file answer (HTTP 200 with the bytes). */
    public static Reply file(String contentType, byte[] bytes) {
        return new Reply(null, bytes, contentType, 200);
    }

    /** HTTP 404 with no body, for a file that is not there. */
    public static Reply notFound() {
        return new Reply(null, new byte[0], "text/plain", 404);
    }

    /** A JSON object from key, value, key, value ... (in that order; null values are left out). */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    /** The JSON text of this answer (null for a file answer), with the server's paths made URLs. */
    public String json() {
        return body == null ? null : absolute(body).toString();
    }

    void send(HttpExchange exchange) throws IOException {
        byte[] bytes;
        String type;
        if (body != null) {
            bytes = json().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            bytes = raw;
            type = contentType;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpStatus, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("files/") || text.startsWith("pages/")) {
                return new JsonPrimitive(AppServer.url(text));
            }
            if (text.contains("src=\"files/")) {
                return new JsonPrimitive(text.replace("src=\"files/", "src=\"" + AppServer.url("files/")));
            }
        }
        return element;
    }
}
