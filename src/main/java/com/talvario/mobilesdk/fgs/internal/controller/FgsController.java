package com.talvario.mobilesdk.fgs.internal.controller;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FgsController {
    Flow isRunning();

    /**
     * This is the only member that suspends, so callers need a coroutine to supply the
     * Continuation.
     */
    Object run(Continuation<? super Unit> continuation);

    void setRequired(boolean required);
}
