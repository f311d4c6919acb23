package com.talvario.mobilesdk.drivedetector.util.tminternal.delegates;

import properties.ReadWriteDelegate;

import reflection.PropertyHandle;

import app.sensor.SensorHelpers;

public abstract class ObservableVolatileProperty<V> implements ReadWriteDelegate {
    private volatile V value;

    public ObservableVolatileProperty(V initialValue) {
        this.value = initialValue;
    }

    public void afterChange(PropertyHandle property, V oldValue, V newValue) {
        SensorHelpers.checkParameterNotNull(property, "property");
    }

    @Override
    public V getValue(Object obj, PropertyHandle property) {
        SensorHelpers.checkParameterNotNull(property, "property");
        return this.value;
    }

    // Swaps the value under the lock and reports the change before releasing it
    @Override
    public synchronized void setValue(Object obj, PropertyHandle property, V value) {
        SensorHelpers.checkParameterNotNull(property, "property");
        V oldValue = this.value;
        this.value = value;
        afterChange(property, oldValue, value);
    }
}
