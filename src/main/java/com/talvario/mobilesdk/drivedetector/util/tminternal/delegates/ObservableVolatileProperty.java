/*
 * Backs a Kotlin delegated property with a volatile field. Reads take no lock, while writes are
 * serialized and each one is reported to afterChange, which subclasses override.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.delegates;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableVolatileProperty<V> implements ReadWriteProperty<Object, V> {
    private volatile V value;

    public ObservableVolatileProperty(V initialValue) {
        this.value = initialValue;
    }

    /**
     * Called after every write, even when the new value equals the old one; the base version does
     * nothing beyond the null check.
     */
    public void afterChange(KProperty<?> property, V oldValue, V newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    @Override
    public V getValue(Object obj, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    // Swaps the value under the lock and reports the change before releasing it
    @Override
    public synchronized void setValue(Object obj, KProperty<?> property, V value) {
        Intrinsics.checkNotNullParameter(property, "property");
        V oldValue = this.value;
        this.value = value;
        afterChange(property, oldValue, value);
    }
}
