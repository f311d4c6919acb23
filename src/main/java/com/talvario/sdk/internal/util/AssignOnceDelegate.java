package com.talvario.sdk.internal.util;

import kotlin.properties.ReadWriteProperty;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.reflect.KProperty;

import app.sensor.SensorHelpers;

/**
 * An assign once delegate implementation
 *
 * @property name used to display in the initialization error
 */
public final class AssignOnceDelegate<T> implements ReadWriteProperty<Object, T> {

    private final String name;
    private final AtomicReference<Object> value;

    /**
     * create assign once delegate
     */
    public AssignOnceDelegate(String name) {
        SensorHelpers.checkParameterNotNull(name, "name");
        this.name = name;
        // UnsetMarker marks the empty state, so null can still be assigned as a real value.
        value = new AtomicReference<>(UnsetMarker.INSTANCE);
    }

    /**
     * Return the particular value associated with the [thisRef]
     *
     * @param thisRef nullable reference associated with the value
     * @param property delegated property
     * @return the particular value associated with the [thisRef]
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getValue(Object thisRef, KProperty<?> property) {
        SensorHelpers.checkParameterNotNull(property, "property");

        Object value = this.value.get();
        // Reading before any assignment fails. Once null has been assigned, null is returned
        // instead.
        if (SensorHelpers.equalsNullable(value, UnsetMarker.INSTANCE)) {
            throw new IllegalStateException((name + " should be initialized before get.").toString());
        }
        return (T) value;
    }

    /**
     * set a particular value associated with the [thisRef]
     *
     * @param thisRef nullable reference associated with the value
     * @param property delegated property
     * @param value value to be set
     */
    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        SensorHelpers.checkParameterNotNull(property, "property");

        // we need CAS here, otherwise two threads can pass to the set block at the same time
        Object unsetMarker = UnsetMarker.INSTANCE;
        AtomicReference<Object> valueRef = this.value;
        // The loop retries only while the value still reads as unset. After another thread's write
        // lands, it stops and throws.
        do {
            boolean isSuccess = valueRef.compareAndSet(unsetMarker, value);
            if (isSuccess) {
                return;
            }
        } while (valueRef.get() == unsetMarker);
        // A second assignment always fails, even when it repeats the same value.
        throw new IllegalStateException((name + " should be initialized once.").toString());
    }

    /**
     * Private singleton, so no caller-supplied value can ever equal the unset state.
     */
    public static final class UnsetMarker {
        public static final UnsetMarker INSTANCE = new UnsetMarker();
        private UnsetMarker() {}
    }
}
