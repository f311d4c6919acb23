/*
 * Holds the five monitor instances that Dagger injects and returns them unchanged from its
 * getters, so every caller of a given getter on this object receives the same instance. The
 * constructor checks that no argument is null and then only stores the references; it starts
 * nothing. run() is part of the interface contract and has an empty body here, so any monitor work
 * must be started elsewhere.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalMonitorsImpl implements GlobalMonitors {
    private final AggregateCarConnectionMonitor aggregateCarConnectionMonitor;
    private final CoarseSpeedMonitor coarseSpeedMonitor;
    private final DriveStartActivityMonitor driveStartActivityMonitor;
    private final OnFootMonitor onFootMonitor;
    private final SpeedMonitor speedMonitor;

    /**
     * The parameter order here (speed, coarse speed, drive-start activity, aggregate car
     * connection, on foot) must match the order used by GlobalMonitorsImpl_Factory.newInstance.
     */
    public GlobalMonitorsImpl(SpeedMonitor speedMonitor, CoarseSpeedMonitor coarseSpeedMonitor, DriveStartActivityMonitor driveStartActivityMonitor, AggregateCarConnectionMonitor aggregateCarConnectionMonitor, OnFootMonitor onFootMonitor) {
        // Kotlin's null checks throw on a null argument and report the parameter name, so a broken
        // binding fails while the object graph is built, not on first use.
        Intrinsics.checkNotNullParameter(speedMonitor, "speedMonitor");
        Intrinsics.checkNotNullParameter(coarseSpeedMonitor, "coarseSpeedMonitor");
        Intrinsics.checkNotNullParameter(driveStartActivityMonitor, "driveStartActivityMonitor");
        Intrinsics.checkNotNullParameter(aggregateCarConnectionMonitor, "aggregateCarConnectionMonitor");
        Intrinsics.checkNotNullParameter(onFootMonitor, "onFootMonitor");
        this.speedMonitor = speedMonitor;
        this.coarseSpeedMonitor = coarseSpeedMonitor;
        this.driveStartActivityMonitor = driveStartActivityMonitor;
        this.aggregateCarConnectionMonitor = aggregateCarConnectionMonitor;
        this.onFootMonitor = onFootMonitor;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
    public AggregateCarConnectionMonitor getAggregateCarConnectionMonitor() {
        return this.aggregateCarConnectionMonitor;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
    public CoarseSpeedMonitor getCoarseSpeedMonitor() {
        return this.coarseSpeedMonitor;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
    public DriveStartActivityMonitor getDriveStartActivityMonitor() {
        return this.driveStartActivityMonitor;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
    public OnFootMonitor getOnFootMonitor() {
        return this.onFootMonitor;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
    public SpeedMonitor getSpeedMonitor() {
        return this.speedMonitor;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitors
    public void run() {
    }
}
