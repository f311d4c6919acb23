/*
 * Carries mutable holder, impact and timestamp slots next to its owner; invoking it calls
 * ImpactPayloadBuilder.buildPayload with the owner and null and returns that result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import app.sensor.ImpactPayloadBuilder

internal class ImpactDataContinuation(private val owner: ImpactPayloadBuilder) {
    var holder: ImpactPayloadBuilder? = null
    var impact: ImpactData? = null
    var timestamp: Long = 0L
    suspend fun invoke(): Any? {
        return ImpactPayloadBuilder.buildPayload(owner, null)
    }
}
