/*
 * Builds coarse-speed monitors that all run in the one coroutine scope injected at construction,
 * which is marked as the detecting stage's scope. Each create() call supplies its own event flow
 * and config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageModule;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class CoarseSpeedMonitorFactoryImpl implements CoarseSpeedMonitor.Factory {
    /**
     * This scope is shared by every enabled monitor this factory creates.
     */
    private final CoroutineScope scope;

    public CoarseSpeedMonitorFactoryImpl(@DetectingStageModule.StageScope CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
    }

    @Override
    public CoarseSpeedMonitor create(Flow events, CoarseSpeedMonitor.Config config) {
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(config, "config");
        // An enabled config passes through validated() before it reaches the monitor. A disabled
        // config yields a monitor that neither reads events nor uses the scope.
        return config.getEnabled() ? new CoarseSpeedMonitorImpl(this.scope, events, config.validated()) : new DisabledCoarseSpeedMonitor();
    }
}
