package app.sensor;

import java.util.Locale;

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

    /**
     * A Boolean passes through; a String is lower-cased (Locale.ROOT) and read as exactly "true"
     * or "false". Anything else, null included, gives null.
     */
    public static Boolean toBooleanOrNull(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return StringsKt.toBooleanStrictOrNull(((String) value).toLowerCase(Locale.ROOT));
        }
        return null;
    }
}
