package app.sensor;

import kotlin.text.StringsKt;

/**
 * Lenient reading of SDK configuration values.
 */
public final class BooleanParser {
    private BooleanParser() {
    }

    /**
     * An Integer passes through; a String is read as a decimal int. Anything else, a Long or a
     * Double included, gives null.
     */
    public static Integer parseInt(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            return StringsKt.toIntOrNull((String) value);
        }
        return null;
    }
}
