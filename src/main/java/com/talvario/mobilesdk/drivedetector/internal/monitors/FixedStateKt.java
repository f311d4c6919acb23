/*
 * Wraps one value in a read-only StateFlow; the backing MutableStateFlow is created locally and
 * not kept anywhere, so no caller can change it and its value stays fixed.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FixedStateKt {
    public static final <T> StateFlow fixedState(T value) {
        return FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(value));
    }
}
