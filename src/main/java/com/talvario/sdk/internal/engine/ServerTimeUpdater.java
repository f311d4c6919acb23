/*
 * Contract for a component started within a caller-supplied coroutine scope.
 */
package com.talvario.sdk.internal.engine;

import kotlinx.coroutines.CoroutineScope;

public interface ServerTimeUpdater {
    void runIn(CoroutineScope scope);
}
