package com.talvario.mobilesdk.crash.api.crashmanagement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Crashes are exposed as a Flow. refresh is a suspend call taking a Continuation.
 */
public interface CrashManager {
    Flow getCrashes();

    Object refresh(Continuation<? super Unit> continuation);
}
