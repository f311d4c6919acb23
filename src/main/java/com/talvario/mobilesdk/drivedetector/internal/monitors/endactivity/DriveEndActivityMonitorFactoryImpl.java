/*
 * Builds drive-end activity monitors that share the one LocationThresholds object given at
 * construction. Scope, event flow and config come with each call. A disabled config leads straight
 * to a monitor with a fixed belief.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class DriveEndActivityMonitorFactoryImpl implements DriveEndActivityMonitor.Factory {
    /**
     * Shared by every enabled monitor this factory creates, not copied per monitor.
     */
    private final LocationThresholds locationThresholds;

    public DriveEndActivityMonitorFactoryImpl(LocationThresholds locationThresholds) {
        Intrinsics.checkNotNullParameter(locationThresholds, "locationThresholds");
        this.locationThresholds = locationThresholds;
    }

    @Override
    public DriveEndActivityMonitor create(CoroutineScope scope, Flow events, DriveEndActivityMonitor.Config config) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(config, "config");
        // The enabled branch passes the thresholds and the validated config. The disabled branch
        // drops the scope, the events and the thresholds.
        return config.getEnabled() ? new DriveEndActivityMonitorImpl(scope, events, this.locationThresholds, config.validated()) : new DisabledDriveEndActivityMonitor();
    }
}
