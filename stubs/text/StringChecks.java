// Stand-in for Kotlin's string checks as the PhonePe SDK calls them.
package text;

public final class StringChecks {
    /**
     * Uses trim, not Kotlin's Unicode whitespace test.
     */
    public static boolean isBlank(String text) {
        return text.trim().isEmpty();
    }

    public static boolean isEqual(String first, String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}
