/*
 * Builds stationary monitors, choosing on config.getEnabled(): an enabled config gets a
 * StationaryMonitorImpl wired to the caller's scope, event flow and the shared thresholds, while a
 * disabled one gets a DisabledStationaryMonitor that uses none of these.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.stationary;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class StationaryMonitorFactoryImpl implements StationaryMonitor.Factory {
    private final LocationThresholds locationThresholds;

    public StationaryMonitorFactoryImpl(LocationThresholds locationThresholds) {
        Intrinsics.checkNotNullParameter(locationThresholds, "locationThresholds");
        this.locationThresholds = locationThresholds;
    }

    @Override
    public StationaryMonitor create(CoroutineScope scope, Flow events, StationaryMonitor.Config config) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(config, "config");
        // Unlike the speed and start-activity factories, the config is passed on as is, with no
        // validated() call.
        return config.getEnabled() ? new StationaryMonitorImpl(scope, events, this.locationThresholds, config) : new DisabledStationaryMonitor();
    }
}
