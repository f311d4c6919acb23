/*
 * Interface for a component whose work runs inside a coroutine scope that the caller supplies.
 */
package com.talvario.sdk.internal.onecmt;

import kotlinx.coroutines.CoroutineScope;

public interface SensorEngineEnabler {

    void runIn(CoroutineScope scope);
}
