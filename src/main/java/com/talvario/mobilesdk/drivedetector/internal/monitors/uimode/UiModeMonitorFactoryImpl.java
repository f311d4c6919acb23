package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

public final class UiModeMonitorFactoryImpl implements UiModeMonitor.Factory {
    @Override
    public UiModeMonitor create(CoroutineScope scope, Flow events) {
        SensorHelpers.checkParameterNotNull(scope, "scope");
        SensorHelpers.checkParameterNotNull(events, "events");
        return new UiModeMonitorImpl(scope, events);
    }
}
