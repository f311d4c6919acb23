package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TimedFlowSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block: waits the delay, then emits the time source's current time.
 */
internal class TickerFlow(
    private val owner: TimedFlowSource,
    private val delayMillis: Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        delay(delayMillis)
        collector.emit(owner.timeProvider.getNow())
    }
}
