package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SdkConfigInitializer
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the flow of [owner]'s source into a collector bound to [owner].
 */
class ImpactCollector(val owner: SdkConfigInitializer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The withContext block of SdkConfigInitializer.run.
     */
    // Follows the SDK configuration's events; the metrics switch keeps its state (MetricsGate starts off).
    override suspend fun invoke(scope: CoroutineScope) = owner.sdkConfiguration.observeEvents().collect { }
}
