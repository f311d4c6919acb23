package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import U4.r_2;

import kotlin.coroutines.Continuation;

public interface UiModeRequester {
    /**
     * Suspending call that may return COROUTINE_SUSPENDED instead of a result.
     */
    Object run(Continuation<? super r_2> continuation);
}
