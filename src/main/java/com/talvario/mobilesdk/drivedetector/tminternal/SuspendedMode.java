/*
 * Contract for a suspended flag observable as a StateFlow, plus a suspending refresh call.
 */
package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface SuspendedMode {
    StateFlow<Boolean> isSuspended();

    Object refresh(Continuation<? super Unit> continuation);
}
