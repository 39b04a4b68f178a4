// Stand-in for Kotlin's Pair as the PhonePe SDK uses it.
package tuples;

/**
 * No equals or hashCode, unlike Kotlin's Pair, which compares by value.
 */
public final class KeyValue<K, V> {
    public final K key;
    public final V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
