package com.talvario.sdk.internal.onecmt

/**
 * Hands the SDK's upload settings on to the sensor engine.
 */
interface SensorEngineUploadConfigProxy {
    fun refresh()
}
