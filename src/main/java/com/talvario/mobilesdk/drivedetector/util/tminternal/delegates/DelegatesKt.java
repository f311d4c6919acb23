package com.talvario.mobilesdk.drivedetector.util.tminternal.delegates;

import functions.SuspendFunction3;

import properties.PropertyDelegates;

import reflection.PropertyHandle;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatesKt {
    /**
     * onChange receives the property, old value and new value on every set, inside the setter's
     * lock; delegates is only null-checked.
     */
    public static final <V> ObservableVolatileProperty<V> threadSafeObservable(PropertyDelegates delegates, final V initialValue, final SuspendFunction3 onChange) {
        Intrinsics.checkNotNullParameter(delegates, "<this>");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        return new ObservableVolatileProperty<V>(initialValue) {
            @Override
            public void afterChange(PropertyHandle property, V oldValue, V newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                onChange.invoke(property, oldValue, newValue);
            }
        };
    }
}
