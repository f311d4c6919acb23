package com.talvario.sdk.internal.crash;

import kotlinx.coroutines.CoroutineScope;

/**
 * Crash-module start-up work, run within the scope the caller hands in.
 */
public interface CrashModuleInitialization {
    void runIn(CoroutineScope scope);
}
