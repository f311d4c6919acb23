/*
 * Stateless factory that builds a UiModeMonitorImpl from the caller's scope and event flow; unlike
 * the other monitor factories here, it takes no config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class UiModeMonitorFactoryImpl implements UiModeMonitor.Factory {
    @Override
    public UiModeMonitor create(CoroutineScope scope, Flow events) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(events, "events");
        return new UiModeMonitorImpl(scope, events);
    }
}
