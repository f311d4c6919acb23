package com.talvario.mobilesdk.fgs.internal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface InternalFgsManager {
    /**
     * Kotlin suspend function: the Continuation parameter and Object result follow that calling
     * convention.
     */
    Object run(Continuation<? super Unit> continuation);

    void onServiceStarted(FgsService fgsService);

    void onServiceDestroyed();

    void onServiceStartError(Throwable th);

    Flow isRunning();

    void setRequired(boolean required);
}
