package com.talvario.mobilesdk.drivedetector.internal.monitors;

import kotlinx.coroutines.flow.Q_2;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.k_2;

public final class FixedStateKt {
    /**
     * Exposed only as a read-only StateFlow that starts at the given value.
     */
    public static final <T> StateFlow fixedState(T value) {
        return new Q_2(k_2.c(value));
    }
}
