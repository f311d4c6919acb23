/*
 * Turns loosely typed configuration values into Boolean, Float, Integer or Long. Each method
 * returns null instead of throwing when the value is null, of another type, or a string that does
 * not parse.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.sdkconfiguration;

import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LenientValuesKt {
    public static final Boolean lenientBoolean(Object obj) {
        String lowerCase;
        if (obj == null) {
            return null;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            // Lowercasing with Locale.ROOT keeps the result independent of the device locale.
            // toBooleanStrictOrNull then accepts only exactly true or false, so TRUE gives true,
            // while yes, 1 or a padded string give null.
            lowerCase = ((String) obj).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            return StringsKt.toBooleanStrictOrNull(lowerCase);
        }
        return null;
    }

    public static final Float lenientFloat(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Double) {
            // Narrowing to float can lose precision, and a double beyond float range becomes
            // infinity.
            return Float.valueOf((float) ((Number) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            // Ints above 2^24 lose precision, for example 16777217 becomes 16777216.0; Long values
            // are not matched here and end up as null.
            return Float.valueOf(((Number) obj).intValue());
        }
        if (obj instanceof Float) {
            return (Float) obj;
        }
        if (obj instanceof String) {
            return StringsKt.toFloatOrNull((String) obj);
        }
        return null;
    }

    public static final Integer lenientInt(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Integer) {
            return (Integer) obj;
        }
        if (obj instanceof String) {
            // Strings such as 12.0 or 2147483648 do not parse as Int and give null.
            return StringsKt.toIntOrNull((String) obj);
        }
        return null;
    }

    public static final Long lenientLong(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Integer) {
            Integer lenientInt = lenientInt(obj);
            if (lenientInt != null) {
                return Long.valueOf(lenientInt.intValue());
            }
            return null;
        } else if (obj instanceof Long) {
            return (Long) obj;
        } else {
            if (obj instanceof String) {
                return StringsKt.toLongOrNull((String) obj);
            }
            return null;
        }
    }
}
