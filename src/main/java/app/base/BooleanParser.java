package app.base;

/**
 * State check under the name the callers use.
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    /** Throws IllegalStateException with the message when the condition does not hold. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
