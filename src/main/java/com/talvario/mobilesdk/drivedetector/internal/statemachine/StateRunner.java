package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface StateRunner {
    Flow getState();

    /**
     * Suspend entry point. It returns COROUTINE_SUSPENDED while pending and Unit when finished.
     */
    Object run(Continuation<? super Unit> continuation);
}
