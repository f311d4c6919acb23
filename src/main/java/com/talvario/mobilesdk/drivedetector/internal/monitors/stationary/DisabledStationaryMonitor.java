/*
 * Serves as the stationary monitor when the feature is disabled: its isStationary state is built
 * once by fixedState from a None belief stamped with DdTime zero, and no code here ever updates
 * it.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.stationary;

import com.talvario.mobilesdk.drivedetector.internal.event.StationaryBeliefEvent;
import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledStationaryMonitor implements StationaryMonitor {
    private final StateFlow isStationary = FixedStateKt.fixedState(new StationaryBeliefEvent(DdTime.Companion.getZERO(), StationaryBelief.None));

    public DisabledStationaryMonitor() {
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitor
    public StateFlow isStationary() {
        return this.isStationary;
    }
}
