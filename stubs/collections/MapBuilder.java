// Stand-in for Kotlin's mapOf as the PhonePe SDK calls it: keeps the pairs' order.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.KeyValue;

public final class MapBuilder {
    public static Map<String, Object> mapOf(KeyValue<String, ?>[] pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (KeyValue<String, ?> pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
