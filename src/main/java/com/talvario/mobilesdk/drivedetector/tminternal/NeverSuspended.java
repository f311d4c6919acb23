/*
 * SuspendedMode that always reports not suspended: its flag starts false, nothing in this class
 * changes it, and refresh returns at once.
 */
package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NeverSuspended implements SuspendedMode {
    private static final MutableStateFlow isSuspended;
    public static final NeverSuspended INSTANCE = new NeverSuspended();

    private NeverSuspended() {
    }

    @Override // com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
    public MutableStateFlow isSuspended() {
        return isSuspended;
    }

    @Override // com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
    public Object refresh(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    static {
        // Runs after INSTANCE is created but before any use of isSuspended through it; the mutable
        // flow is returned as is.
        isSuspended = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
