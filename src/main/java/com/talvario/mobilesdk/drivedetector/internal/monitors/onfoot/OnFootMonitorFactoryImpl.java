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
        // No enabled check here: every config is validated and yields a full monitor, never a
        // disabled one.
        return new OnFootMonitorImpl(scope, events, config.validated());
    }
}
