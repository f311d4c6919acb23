package com.talvario.sdk.internal.onecmt;

import kotlinx.coroutines.B_2;

/**
 * Enables the sensor engine within a caller-supplied scope.
 */
public interface SensorEngineEnabler {

    /**
     * The work runs in the passed scope, so its lifetime is tied to that scope.
     */
    void runIn(B_2 scope);
}
