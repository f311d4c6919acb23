package com.talvario.mobilesdk.drivedetector.internal.monitors.speed;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

public final class SpeedMonitorFactoryImpl implements SpeedMonitor.Factory {
    private final LocationThresholds locationThresholds;

    public SpeedMonitorFactoryImpl(LocationThresholds locationThresholds) {
        SensorHelpers.checkParameterNotNull(locationThresholds, "locationThresholds");
        this.locationThresholds = locationThresholds;
    }

    @Override
    public SpeedMonitor create(CoroutineScope scope, Flow events, SpeedMonitor.Config config) {
        SensorHelpers.checkParameterNotNull(scope, "scope");
        SensorHelpers.checkParameterNotNull(events, "events");
        SensorHelpers.checkParameterNotNull(config, "config");
        // The monitor receives config.validated(), not the raw config. The one thresholds instance
        // held here is passed to every monitor this factory creates.
        return new SpeedMonitorImpl(scope, events, locationThresholds, config.validated());
    }
}
