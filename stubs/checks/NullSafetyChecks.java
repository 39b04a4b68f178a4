// Stand-in for Kotlin's null-safety intrinsics as the PhonePe SDK calls them.
package checks;

import java.util.Objects;

public final class NullSafetyChecks {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Kotlin's own check throws UninitializedPropertyAccessException, not the
     * IllegalStateException this stub throws.
     */
    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
