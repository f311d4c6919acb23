/*
 * Dagger factory for GlobalMonitorsImpl. It keeps one provider per monitor, asks each of them for
 * an instance on every get(), and passes the five results to newInstance in the constructor's
 * parameter order. Whether those monitors are shared across holders depends on how each provider
 * is scoped, which in this package is set by the MonitorsModule provide factories.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;

public final class GlobalMonitorsImpl_Factory implements Factory {
    /**
     * Raw Provider fields: the monitor type is checked only by the casts in get(), so binding the
     * wrong type to one of them fails with ClassCastException there.
     */
    private final Provider aggregateCarConnectionMonitorProvider;
    private final Provider coarseSpeedMonitorProvider;
    private final Provider driveStartActivityMonitorProvider;
    private final Provider onFootMonitorProvider;
    private final Provider speedMonitorProvider;

    /**
     * Arguments arrive in constructor order (speed, coarse speed, drive start activity, aggregate
     * car connection, on foot), while the fields are declared alphabetically; the assignments map
     * them by name, not by position.
     */
    public GlobalMonitorsImpl_Factory(Provider speedMonitorProvider, Provider coarseSpeedMonitorProvider, Provider driveStartActivityMonitorProvider, Provider aggregateCarConnectionMonitorProvider, Provider onFootMonitorProvider) {
        this.speedMonitorProvider = speedMonitorProvider;
        this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
        this.driveStartActivityMonitorProvider = driveStartActivityMonitorProvider;
        this.aggregateCarConnectionMonitorProvider = aggregateCarConnectionMonitorProvider;
        this.onFootMonitorProvider = onFootMonitorProvider;
    }

    @Override // javax.inject.Provider
    public GlobalMonitorsImpl get() {
        // The five providers are queried in constructor-argument order on each call, and a new
        // GlobalMonitorsImpl is built each time.
        return newInstance((SpeedMonitor) this.speedMonitorProvider.get(), (CoarseSpeedMonitor) this.coarseSpeedMonitorProvider.get(), (DriveStartActivityMonitor) this.driveStartActivityMonitorProvider.get(), (AggregateCarConnectionMonitor) this.aggregateCarConnectionMonitorProvider.get(), (OnFootMonitor) this.onFootMonitorProvider.get());
    }

    /**
     * Called once during component setup; swapping two arguments of the same raw Provider type
     * compiles but wires the wrong monitors.
     */
    public static GlobalMonitorsImpl_Factory create(Provider speedMonitorProvider, Provider coarseSpeedMonitorProvider, Provider driveStartActivityMonitorProvider, Provider aggregateCarConnectionMonitorProvider, Provider onFootMonitorProvider) {
        return new GlobalMonitorsImpl_Factory(speedMonitorProvider, coarseSpeedMonitorProvider, driveStartActivityMonitorProvider, aggregateCarConnectionMonitorProvider, onFootMonitorProvider);
    }

    /**
     * Builds the holder directly from existing monitors, skipping the providers, which is useful
     * when the component already holds the instances.
     */
    public static GlobalMonitorsImpl newInstance(SpeedMonitor speedMonitor, CoarseSpeedMonitor coarseSpeedMonitor, DriveStartActivityMonitor driveStartActivityMonitor, AggregateCarConnectionMonitor aggregateCarConnectionMonitor, OnFootMonitor onFootMonitor) {
        return new GlobalMonitorsImpl(speedMonitor, coarseSpeedMonitor, driveStartActivityMonitor, aggregateCarConnectionMonitor, onFootMonitor);
    }
}
