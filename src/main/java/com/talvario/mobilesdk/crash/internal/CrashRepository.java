package com.talvario.mobilesdk.crash.internal;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

/**
 * Interface for accessing repository data
 */
public interface CrashRepository {
    /**
     * Observe crash updates
     *
     * @return Flow of all available crashes
     */
    Flow<java.util.List<InternalCrash>> observeCrashList();

    /**
     * Get crash by id
     *
     * @return Crash object
     */
    Object getCrashById(String crashId, Continuation<? super InternalCrash> continuation);

    /**
     * Refreshes list of current crashes
     */
    Object refresh(Continuation<? super Unit> continuation);

    /**
     * A flow of crashes separate from observe. Implementations decide what each one emits.
     */
    Flow getCrashes();
}
