// Stand-in for the analytics SDK's event properties: a plain map of the values the app adds.
package trackingprops;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnalyticsParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public AnalyticsParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
