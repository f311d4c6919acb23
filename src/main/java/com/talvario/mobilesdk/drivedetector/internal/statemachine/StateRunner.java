package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import core.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface StateRunner {
    h_2 getState();

    /**
     * Suspend entry point. It returns COROUTINE_SUSPENDED while pending and Unit when finished.
     */
    Object run(Continuation<? super Unit> continuation);
}
