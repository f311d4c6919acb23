package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.O_2;
import kotlinx.coroutines.flow.k_2;

/**
 * Its state is built once from Boolean.FALSE and shared by all callers. refresh returns Unit
 * immediately and never suspends.
 */
public final class NeverSuspended implements SuspendedMode {
    private static final O_2 isSuspended;
    public static final NeverSuspended INSTANCE = new NeverSuspended();

    private NeverSuspended() {
    }

    @Override // com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
    public O_2 isSuspended() {
        return isSuspended;
    }

    @Override // com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
    public Object refresh(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    static {
        isSuspended = k_2.c(Boolean.FALSE);
    }
}
