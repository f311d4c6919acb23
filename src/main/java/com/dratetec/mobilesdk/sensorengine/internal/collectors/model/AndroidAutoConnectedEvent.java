/*
 * Event carrying only a battery level; equality and hash rest on that one value.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

public final class AndroidAutoConnectedEvent extends BaseData implements CollectorData, StateAffecting, Battery {

    private final float batteryLevel;

    public AndroidAutoConnectedEvent(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public final float getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        // Two events with the same level, e.g. both 0.5f, are equal even if created at different
        // times, since no other field exists.
        return (other instanceof AndroidAutoConnectedEvent) && (Float.compare(batteryLevel, ((AndroidAutoConnectedEvent) other).batteryLevel) == 0);
    }
    @Override
    public int hashCode() {
        return Float.hashCode(batteryLevel);
    }
    @Override
    public String toString() {
        return new StringBuilder("AndroidAutoConnectedEvent(batteryLevel=").append(batteryLevel).append(')').toString();
    }
}
