package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity;

import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

public final class DriveEndActivityMonitorFactoryImpl implements DriveEndActivityMonitor.Factory {
    private final LocationThresholds locationThresholds;

    /**
     * Thresholds are held for the factory's lifetime and passed to every enabled monitor it
     * creates.
     */
    public DriveEndActivityMonitorFactoryImpl(LocationThresholds locationThresholds) {
        SensorHelpers.checkParameterNotNull(locationThresholds, "locationThresholds");
        this.locationThresholds = locationThresholds;
    }

    @Override
    public DriveEndActivityMonitor create(CoroutineScope scope, Flow events, DriveEndActivityMonitor.Config config) {
        SensorHelpers.checkParameterNotNull(scope, "scope");
        SensorHelpers.checkParameterNotNull(events, "events");
        SensorHelpers.checkParameterNotNull(config, "config");
        // Disabled configs skip validated() and leave scope, events and thresholds unused; the
        // result reports a None belief.
        return config.getEnabled() ? new DriveEndActivityMonitorImpl(scope, events, this.locationThresholds, config.validated()) : new DisabledDriveEndActivityMonitor();
    }
}
