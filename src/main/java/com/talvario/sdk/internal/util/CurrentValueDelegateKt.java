package com.talvario.sdk.internal.util;

import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

/**
 * Creates a current value delegate for a flow.
 *
 * @param flow source flow for the current value delegate
 * @param scope source scope
 * @return current value delegate
 */
public final class CurrentValueDelegateKt {

    /**
     * Both arguments are null-checked here, so a null fails at creation rather than inside
     * CurrentValueDelegate.
     */
    public static final <T> ReadOnlyProperty<Object, T> currentValue(Flow<T> flow, CoroutineScope scope) {
        SensorHelpers.checkParameterNotNull(flow, "flow");
        SensorHelpers.checkParameterNotNull(scope, "scope");
        return new CurrentValueDelegate<T>(flow, scope);
    }
}
