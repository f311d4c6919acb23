package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StartStopTupleData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * One tick of [ThrottledStateCollector]'s 30-second window: emits the driving state paired with
 * the shared count, then counts up, so the ticks carry 1, 2, 3 ...
 */
internal class PeriodicStateEmitter(
    private val collector: FlowCollector<Any?>,
    private val state: StartStopTupleData,
    private val emitCount: Ref.IntRef,
) : suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit(state to emitCount.element)
        emitCount.element++
    }
}
