/*
 * Drive-end activity monitor used when the feature is disabled. It reads no events and exposes a
 * single belief that does not change.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity;

import com.talvario.mobilesdk.drivedetector.internal.event.DriveEndActivityBeliefEvent;
import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledDriveEndActivityMonitor implements DriveEndActivityMonitor {
    /**
     * Built per instance from an event with time ZERO and belief None; no member of this class
     * ever swaps it out.
     */
    private final StateFlow belief = FixedStateKt.fixedState(new DriveEndActivityBeliefEvent(DdTime.Companion.getZERO(),
            DriveEndActivityBelief.None));

    public DisabledDriveEndActivityMonitor() {
    }

    @Override
    public StateFlow getBelief() {
        return this.belief;
    }
}
