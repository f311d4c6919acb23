/*
 * An OnFootMonitor whose state is built once through fixedState, holding belief None at time ZERO.
 * Every call to isOnFoot returns that one StateFlow, so consumers receive a None belief from it.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot;

import com.talvario.mobilesdk.drivedetector.internal.event.OnFootBeliefEvent;
import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledOnFootMonitor implements OnFootMonitor {
    /**
     * Fixed at time ZERO with None; isOnFoot() returns this same object on every call.
     */
    private final StateFlow isOnFoot = FixedStateKt.fixedState(new OnFootBeliefEvent(DdTime.Companion.getZERO(),
            OnFootBelief.None));

    public DisabledOnFootMonitor() {
    }

    @Override
    public StateFlow isOnFoot() {
        // Raw StateFlow type; the value it holds is an OnFootBeliefEvent.
        return this.isOnFoot;
    }
}
