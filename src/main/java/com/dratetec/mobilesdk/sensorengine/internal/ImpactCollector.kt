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
    // The per-configuration step (merged lambda a_2 case 8) switches owner.debugStatsdInterface from a
    // configuration key that no file names; here the switch keeps its state (MetricsGate starts off)
    // and the configurations are only followed.
    override suspend fun invoke(scope: CoroutineScope) = owner.sdkConfiguration.observeEvents().collect { }
}
