/*
 * Flow step that forwards into the collector either a channel flow built from the arriving sensor
 * parameters or the fallback flow.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataCollector
import app.sensor.SensorFlowParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

internal class ConditionalFlowLambda(
    private val flowSource: SensorDataCollector,
    private val fallbackFlow: Flow<Any?>,
) : suspend (FlowCollector<Any?>, SensorFlowParams?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, value: SensorFlowParams?) {
        // Without parameters the fallback flow is forwarded as is
        val flow = value?.let { pair ->
            channelFlow(ParamsDataFlowLambda(pair, flowSource, fallbackFlow, null))
        } ?: fallbackFlow
        // Suspends until the chosen flow completes.
        collector.emitAll(flow)
    }
}
