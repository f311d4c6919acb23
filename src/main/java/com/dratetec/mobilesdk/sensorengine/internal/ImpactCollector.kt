package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import androidx.compose.foundation.text.input.internal.a_2
import app.sensor.SdkConfigInitializer

/**
 * Collects the flow of [owner]'s source into a collector bound to [owner].
 */
class ImpactCollector(val owner: SdkConfigInitializer, completion: Continuation<*>?) {
    /**
     * Unlike its siblings this is not an operator, so invoke() must be called by name.
     */
    suspend fun invoke() = owner.source.getFlow().collect(a_2(8, owner))
}
