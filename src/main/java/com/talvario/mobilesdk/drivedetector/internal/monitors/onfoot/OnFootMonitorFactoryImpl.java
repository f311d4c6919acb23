package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

public final class OnFootMonitorFactoryImpl implements OnFootMonitor.Factory {
    @Override
    public OnFootMonitor create(CoroutineScope scope, Flow events, OnFootMonitor.Config config) {
        SensorHelpers.checkParameterNotNull(scope, "scope");
        SensorHelpers.checkParameterNotNull(events, "events");
        SensorHelpers.checkParameterNotNull(config, "config");
        // No enabled check here: every config is validated and yields a full monitor, never a
        // disabled one.
        return new OnFootMonitorImpl(scope, events, config.validated());
    }
}
