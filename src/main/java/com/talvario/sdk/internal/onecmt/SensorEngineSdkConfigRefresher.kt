package com.talvario.sdk.internal.onecmt

/**
 * Hands a changed SDK config on to the sensor engine.
 */
interface SensorEngineSdkConfigRefresher {
    fun publishChanges()
}
