/*
 * Builds speed monitors: each create call joins the caller's scope and event flow with the
 * location thresholds given once at construction and shared by every monitor it makes.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.speed;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedMonitorFactoryImpl implements SpeedMonitor.Factory {
    private final LocationThresholds locationThresholds;

    public SpeedMonitorFactoryImpl(LocationThresholds locationThresholds) {
        Intrinsics.checkNotNullParameter(locationThresholds, "locationThresholds");
        this.locationThresholds = locationThresholds;
    }

    @Override
    public SpeedMonitor create(CoroutineScope scope, Flow events, SpeedMonitor.Config config) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(config, "config");
        // The monitor gets the result of config.validated() rather than the raw config, so
        // validation runs on every create before the monitor is constructed.
        return new SpeedMonitorImpl(scope, events, locationThresholds, config.validated());
    }
}
