// Stand-in for the app's backend: one HTTP request as the server's handlers read it (headers, JSON, form and multipart fields).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Request {
    private final HttpExchange exchange;
    private final byte[] body;
    private final Map<String, String> params;
    private Map<String, String> fields;
    private JsonObject json;

    Request(HttpExchange exchange, byte[] body, Map<String, String> params) {
        this.exchange = exchange;
        this.body = body;
        this.params = params;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String type = header("Content-Type");
            if (type != null && (type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded"))) {
                return json;
            }
            try {
                JsonElement element = new JsonParser().parse(text());
                if (element.isJsonObject()) {
                    json = element.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                StubServer.LOG.fine("body is not JSON");
            }
        }
        return json;
    }

    public String field(String name) {
        JsonElement value = json().get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return fields().get(name);
    }

    public String field(String name, String defValue) {
        String value = field(name);
        return value == null ? defValue : value;
    }

    public Map<String, String> fields() {
        if (fields == null) {
            fields = new HashMap<>();
            decodeUrlEncoded(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decodeUrlEncoded(text());
            } else if (type != null && type.startsWith("multipart/")) {
                decodeMultipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }
        return fields;
    }

    private void decodeUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void decodeMultipart(String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) {
                name = "";
            }
            if (!head.contains("filename=")) {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            fields.put(name, value);
        }
    }
}
