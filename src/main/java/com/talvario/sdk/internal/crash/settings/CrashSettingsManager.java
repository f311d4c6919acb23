/*
 * Contract for a crash-settings step run within a caller-supplied coroutine scope.
 */
package com.talvario.sdk.internal.crash.settings;

import kotlinx.coroutines.CoroutineScope;

public interface CrashSettingsManager {
    void runIn(CoroutineScope scope);
}
