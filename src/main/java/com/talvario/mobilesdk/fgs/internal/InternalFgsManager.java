package com.talvario.mobilesdk.fgs.internal;

import U4.r_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h_2;

public interface InternalFgsManager {
    /**
     * Kotlin suspend function: the Continuation parameter and Object result follow that calling
     * convention.
     */
    Object run(Continuation<? super r_2> continuation);

    void onServiceStarted(FgsService fgsService);

    void onServiceDestroyed();

    void onServiceStartError(Throwable th);

    h_2 isRunning();

    void setRequired(boolean required);
}
