// Stand-in for the PhonePe SDK's JSON wrapper: reads answer null for missing keys.
package core;

import org.json.JSONObject;

public class SafeJsonObject {
    private final JSONObject json;

    public SafeJsonObject(JSONObject json) {
        this.json = json;
    }

    public Object get(String key) {
        return json.opt(key);
    }

    public static Object getOrNull(JSONObject json, String key) {
        return json == null ? null : json.opt(key);
    }
}
