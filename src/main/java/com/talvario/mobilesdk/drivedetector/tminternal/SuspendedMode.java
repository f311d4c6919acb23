package com.talvario.mobilesdk.drivedetector.tminternal;

import base.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e0_2;

public interface SuspendedMode {
    e0_2 isSuspended();

    /**
     * This is a suspend call, so it may return COROUTINE_SUSPENDED instead of Unit.
     */
    Object refresh(Continuation<? super Unit> continuation);
}
