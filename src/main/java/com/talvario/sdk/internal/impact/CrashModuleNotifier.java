/*
 * Contract for a component started within a caller-supplied coroutine scope.
 */
package com.talvario.sdk.internal.impact;

import kotlinx.coroutines.CoroutineScope;

public interface CrashModuleNotifier {
    void runIn(CoroutineScope scope);
}
