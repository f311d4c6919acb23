/*
 * Coarse-speed monitor used when the feature is disabled. It takes no input and exposes one fixed
 * state.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation;

import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent;
import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledCoarseSpeedMonitor implements CoarseSpeedMonitor {
    /**
     * Built once per instance with time ZERO and speed None. Nothing here replaces it, so readers
     * see None for as long as the monitor exists.
     */
    private final StateFlow coarseSpeed = FixedStateKt.fixedState(new CoarseSpeedEvent(DdTime.Companion.getZERO(),
            CoarseSpeed.None));

    public DisabledCoarseSpeedMonitor() {
    }

    @Override
    public StateFlow getCoarseSpeed() {
        return this.coarseSpeed;
    }
}
