package com.talvario.sdk.internal.crash;

import kotlinx.coroutines.B_2;

/**
 * Crash-module start-up work, run within the scope the caller hands in.
 */
public interface CrashModuleInitialization {
    void runIn(B_2 scope);
}
