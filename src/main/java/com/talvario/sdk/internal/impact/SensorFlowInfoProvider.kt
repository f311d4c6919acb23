package com.talvario.sdk.internal.impact

import com.talvario.sdk.SdkComponentImpl

/**
 * The SensorFlow details sent with a phone impact.
 */
interface SensorFlowInfoProvider {
    fun sensorFlowImpactInfo(): SensorFlowInfo

    companion object {
        /** The SensorFlowInfoProvider of the initialised SDK. */
        @JvmStatic
        fun get(): SensorFlowInfoProvider = SdkComponentImpl.getInstance().sensorFlowInfoProvider
    }
}
