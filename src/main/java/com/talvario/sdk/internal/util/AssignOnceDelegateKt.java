/*
 * Wraps creation of an AssignOnceDelegate, whose name is quoted in its uninitialized and
 * already-initialized errors.
 */
package com.talvario.sdk.internal.util;

import kotlin.properties.ReadWriteProperty;

import app.sensor.SensorHelpers;

public final class AssignOnceDelegateKt {

    public static final <T> ReadWriteProperty<Object, T> assignOnce(String name) {
        SensorHelpers.checkParameterNotNull(name, "name");
        return new AssignOnceDelegate<T>(name);
    }
}
