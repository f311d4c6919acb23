/*
 * Stateless factory that builds a drive-start activity monitor from the caller's scope and event
 * flow, passing it config.validated() instead of the raw config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class DriveStartActivityMonitorFactoryImpl implements DriveStartActivityMonitor.Factory {
    @Override
    public DriveStartActivityMonitor create(CoroutineScope scope, Flow events, DriveStartActivityMonitor.Config config) {
        // All three arguments are null-checked first, so a null fails here, naming the parameter.
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(config, "config");
        return new DriveStartActivityMonitorImpl(scope, events, config.validated());
    }
}
