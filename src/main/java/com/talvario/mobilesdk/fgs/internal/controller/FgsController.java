package com.talvario.mobilesdk.fgs.internal.controller;

import U4.r_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface FgsController {
    h_2 isRunning();

    /**
     * This is the only member that suspends, so callers need a coroutine to supply the
     * Continuation.
     */
    Object run(Continuation<? super r_2> continuation);

    void setRequired(boolean required);
}
