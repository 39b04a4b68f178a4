// Stand-in for the PhonePe SDK's analytics event: a name and its values.
package core;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {
    public final String name;
    public final Map<String, Object> values = new LinkedHashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
