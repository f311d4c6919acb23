package com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

public final class DriveStartActivityMonitorFactoryImpl implements DriveStartActivityMonitor.Factory {
    @Override
    public DriveStartActivityMonitor create(CoroutineScope scope, Flow events, DriveStartActivityMonitor.Config config) {
        SensorHelpers.checkParameterNotNull(scope, "scope");
        SensorHelpers.checkParameterNotNull(events, "events");
        SensorHelpers.checkParameterNotNull(config, "config");
        // Only the validated config reaches the monitor. The factory holds no state, so one
        // instance can serve every create call.
        return new DriveStartActivityMonitorImpl(scope, events, config.validated());
    }
}
