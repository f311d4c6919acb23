/*
 * Turns each StartStopTupleData into emissions of a state-and-count pair. Driving states go to
 * PeriodicStateEmitter for repeated emission, and other states are emitted once with count 1.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.FlowUtils
import app.sensor.StartStopTupleConfiguration
import app.sensor.StartStopTupleData

class ThrottledStateCollector(
    val owner: StartStopTupleConfiguration,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, StartStopTupleData) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        state: StartStopTupleData
    ) {
        // Ref.IntRef gives PeriodicStateEmitter a counter shared by reference, starting at 1, the
        // same count the non-driving branch emits.
        val emitCount = Ref.IntRef()
        emitCount.element = 1
        if (state.isDriving) {
            // Re-emits the state periodically, every 30 seconds, starting without delay.
            FlowUtils.runPeriodically(
                0L,
                30000L,
                PeriodicStateEmitter(collector, state, emitCount)
            )
        } else {
            // Emits Pair(state, 1) a single time, so a non-driving state produces exactly one
            // value.
            collector.emit(
                value = state to 1
            )
        }
    }
}
