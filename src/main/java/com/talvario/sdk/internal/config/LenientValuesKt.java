/*
 * Coerces loosely typed configuration values, such as those from a JSON or remote map, into
 * Boolean, Float, Integer or Long. Each coercion returns null when the value's type or text is not
 * accepted, and the readers in ConfigurationPropertiesKt treat that null as a signal to use their
 * defaults.
 */
package com.talvario.sdk.internal.config;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

import kotlin.text.StringsKt;
import app.sensor.SensorHelpers;

public final class LenientValuesKt {
    /**
     * A Boolean passes through. A String is lowercased with Locale.ROOT before StringsKt.toBooleanStrictOrNull. Every other
     * type, including null, gives null.
     */
    public static final Boolean lenientBoolean(Object obj) {
        Boolean result;
        if (!(obj instanceof Boolean)) {
            if (!(obj instanceof String)) {
                result = null;
            } else {
                // toBooleanStrictOrNull accepts only exact "true" or "false", so lowercasing first
                // lets "True" and "FALSE" through. Surrounding spaces, such as " true", still give
                // null.
                String lowerCase = ((String) obj).toLowerCase(Locale.ROOT);
                SensorHelpers.checkNotNullMessage(lowerCase, "toLowerCase(...)");
                result = StringsKt.toBooleanStrictOrNull(lowerCase);
            }
        } else {
            result = (Boolean) obj;
        }
        return result;
    }

    public static final <T extends Enum<T>> T lenientEnumFromInt(Object obj, Function1 mapping) {
        SensorHelpers.checkParameterNotNull(mapping, "mapping");
        if (obj != null) {
            SensorHelpers.throwUndefinedForReified();
            throw null;
        }
        return null;
    }

    public static final <T extends Enum<T>> T lenientEnumFromString(Object obj, Function1 mapping) {
        SensorHelpers.checkParameterNotNull(mapping, "mapping");
        if (obj != null) {
            SensorHelpers.throwUndefinedForReified();
            throw null;
        }
        return null;
    }

    /**
     * Handles Double, Integer, Float and String. A Double is narrowed to float, and a Long or
     * other type gives null. For example, "2.5" gives 2.5f and "abc" gives null.
     */
    public static final Float lenientFloat(Object obj) {
        Float number;
        if (obj instanceof Double) {
            number = (float) ((Number) obj).doubleValue();
        } else {
            if (obj instanceof Integer) {
                number = (float) ((Number) obj).intValue();
            } else {
                if (obj instanceof Float) {
                    number = (Float)obj;
                } else {
                    number = null;
                    if (obj instanceof String) {
                        number = StringsKt.toFloatOrNull((String) obj);
                    }
                }
            }
        }
        return number;
    }

    /**
     * Only an Integer or a parsable String counts. For example, "12" gives 12, while "1.5",
     * "99999999999" or a Long 5L give null.
     */
    public static final Integer lenientInt(Object obj) {
        Integer value;
        if (obj instanceof Integer) {
            value = (Integer)obj;
        } else {
            if (obj instanceof String) {
                value = StringsKt.toIntOrNull((String) obj);
            } else {
                value = null;
            }
        }
        return value;
    }

    /**
     * An Integer is widened to long. A String goes through StringsKt.toLongOrNull, and other types give null.
     */
    public static final Long lenientLong(Object obj) {
        Long value;
        if (obj instanceof Integer) {
            // An Integer passes through lenientInt unchanged, so this branch always yields a
            // non-null value. For example, 7 becomes 7L.
            Integer integer = lenientInt(obj);
            if (integer != null) {
                value = (long) integer.intValue();
            } else {
                value = null;
            }
        } else {
            if (obj instanceof Long) {
                value = (Long)obj;
            } else {
                if (obj instanceof String) {
                    value = StringsKt.toLongOrNull((String) obj);
                } else {
                    value = null;
                }
            }
        }
        return value;
    }
}
