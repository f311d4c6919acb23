package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PabloConfig
import app.sensor.PabloDataCollector
import app.sensor.PabloFlowParams
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn

/**
 * The flow block of [PabloDataCollector.sharedStatus]: the Pablo configs, shared in the
 * collector's scope, each emitted as the config to start a recorder with plus the later configs
 * to apply to it; null while the state has no Pablo settings.
 */
class SensorStateCollector(
    private val collector: PabloDataCollector,
    private val scope: CoroutineScope,
    completion: Continuation<*>?,
) : suspend (FlowCollector<PabloFlowParams?>) -> Unit {
    override suspend fun invoke(out: FlowCollector<PabloFlowParams?>) {
        @Suppress("UNCHECKED_CAST")
        val configs = (collector.combinedStates as Flow<PabloConfig?>).shareIn(scope, SharingStarted.Eagerly, 1)
        val changes = configs.filterNotNull()
        configs.collect { config -> out.emit(config?.let { PabloFlowParams(it, changes) }) }
    }
}
