/*
 * Chooses the on-foot monitor to build. An enabled config yields a monitor driven by the given
 * scope, event flow and validated config; a disabled config yields a monitor with a fixed state.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class OnFootMonitorFactoryImpl implements OnFootMonitor.Factory {
    @Override
    public OnFootMonitor create(CoroutineScope scope, Flow events, OnFootMonitor.Config config) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(config, "config");
        // validated() runs only on the enabled path.
        return config.getEnabled() ? new OnFootMonitorImpl(scope, events, config.validated()) : new DisabledOnFootMonitor();
    }
}
