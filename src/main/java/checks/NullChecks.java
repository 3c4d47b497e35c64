/*
 * Three static guards that throw NullPointerException when the value is null and otherwise return
 * without effect; they differ only in the message they build.
 */
package checks;

/**
 * Null checks that throw NullPointerException naming the value that was null.
 */
public final class NullChecks {

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * The message ends with paramName as given, so callers pass the parameter's own name to have
     * it reported.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
