package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import U4.r_2;

import kotlin.coroutines.Continuation;

public interface CarConnectionWatcher {
    /**
     * Suspending entry point that yields the suspension marker while it is still running.
     */
    Object run(Continuation<? super r_2> continuation);
}
