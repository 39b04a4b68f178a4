// Stand-in for the app's backend: one answer of the server, mostly the app's envelope {status, msg, code, result: {data}}.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final int httpCode;
    private final String body;
    private final String contentType;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int httpCode, String body, String contentType) {
        this.httpCode = httpCode;
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply envelope(boolean status, String msg, int code, Object data) {
        JsonObject result = new JsonObject();
        result.add("data", GSON.toJsonTree(data));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("msg", msg);
        envelope.addProperty("code", code);
        envelope.add("result", result);
        return new Reply(200, GSON.toJson(envelope), "application/json; charset=utf-8");
    }

    public static Reply ok(String msg, Object data) {
        return envelope(true, msg, 200, data);
    }

    public static Reply fail(String msg, Object data) {
        return envelope(false, msg, 400, data);
    }

    public static Reply raw(JsonElement json) {
        return new Reply(200, GSON.toJson(json), "application/json; charset=utf-8");
    }

    public static Reply file(String body, String contentType) {
        return new Reply(200, body, contentType);
    }

    static Reply notFound(String what) {
        return new Reply(404, "No route for " + what, "text/plain; charset=utf-8");
    }

    static Reply error(String what) {
        return new Reply(500, what, "text/plain; charset=utf-8");
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    int httpCode() {
        return httpCode;
    }

    String body() {
        return body;
    }

    String contentType() {
        return contentType;
    }

    Map<String, String> headers() {
        return headers;
    }
}
