/*
 * Declares a holder that gives access to five shared monitors (speed, coarse speed, drive-start
 * activity, aggregate car connection, on foot) plus a run() entry point. Callers get the monitors
 * through this one object instead of having each monitor injected separately.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;

public interface GlobalMonitors {
    AggregateCarConnectionMonitor getAggregateCarConnectionMonitor();

    CoarseSpeedMonitor getCoarseSpeedMonitor();

    DriveStartActivityMonitor getDriveStartActivityMonitor();

    OnFootMonitor getOnFootMonitor();

    SpeedMonitor getSpeedMonitor();

    /**
     * Entry point to start the held monitors; what it actually does is up to the implementation.
     */
    void run();
}
