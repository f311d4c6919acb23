package com.talvario.sdk.internal.impact

/**
 * The SensorFlow details sent with a phone impact.
 */
interface SensorFlowInfoProvider {
    fun sensorFlowImpactInfo(): SensorFlowInfo
}
