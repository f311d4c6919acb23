package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredMode
import app.sensor.StateTransition
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Transform of the mode controller: for the latest mode, emits each of its state transitions paired with the mode.
 */
internal class LatestModeTransformLambda(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Pair<StateTransition, ConfiguredMode>>, ConfiguredMode) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<StateTransition, ConfiguredMode>>, mode: ConfiguredMode) {
        collector.emitAll(mode.stateTransition.map { Pair(it as StateTransition, mode) })
    }
}
