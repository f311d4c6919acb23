/*
 * Keeps one long per constant of an enum in an array sized to the constant count. Each constant's
 * ordinal is its slot index, and slots that were never set read as zero.
 */
package com.talvario.sdk.internal.util;

import app.sensor.SensorHelpers;

/**
 * Collection of Long values indexed by an enum value.
 */
public final class EnumIndexedArray<E extends Enum<E>> {

    private final long[] values;

    public EnumIndexedArray(Class<E> enumClass) {
        SensorHelpers.checkParameterNotNull(enumClass, "enumClass");
        Object[] enumConstants = enumClass.getEnumConstants();
        // getEnumConstants returns null for a class that is not an enum, and such a class is
        // rejected here.
        if (enumConstants == null) {
            throw new IllegalArgumentException("Not an enum");
        } else {
            values = new long[enumConstants.length];
        }
    }

    public final long get(E enumValue) {
        SensorHelpers.checkParameterNotNull(enumValue, "enumValue");
        return values[enumValue.ordinal()];
    }

    public final void set(E enumValue, long value) {
        SensorHelpers.checkParameterNotNull(enumValue, "enumValue");
        values[enumValue.ordinal()] = value;
    }
}
