/*
 * Chooses which car-connection monitor to build from its config. An enabled config gets a monitor
 * fed by the given event flow and coroutine scope; a disabled config gets a monitor that reports
 * one fixed state.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class CarConnectionMonitorFactoryImpl implements CarConnectionMonitor.Factory {
    @Override
    public CarConnectionMonitor create(Flow events, CoroutineScope scope, CarConnectionMonitor.Config config) {
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(config, "config");
        // When the config is disabled, events and scope are still null-checked above but are not
        // used, because the disabled monitor takes no inputs.
        return config.getEnabled() ? new CarConnectionMonitorImpl(events, scope) : new DisabledCarConnectionMonitor();
    }
}
