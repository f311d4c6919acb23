/*
 * Builds an ObservableVolatileProperty whose change hook passes the property, old value and new
 * value to a function the caller supplies, so a Kotlin delegate can react to writes without
 * subclassing.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.delegates;

import kotlin.jvm.functions.Function3;

import kotlin.properties.Delegates;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatesKt {
    public static final <V> ObservableVolatileProperty<V> threadSafeObservable(Delegates delegates, final V initialValue, final Function3 onChange) {
        Intrinsics.checkNotNullParameter(delegates, "<this>");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        return new ObservableVolatileProperty<V>(initialValue) {
            @Override
            public void afterChange(KProperty<?> property, V oldValue, V newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                // This runs inside the synchronized setValue, so the callback holds the property's
                // lock and two writes never report out of order.
                onChange.invoke(property, oldValue, newValue);
            }
        };
    }
}
