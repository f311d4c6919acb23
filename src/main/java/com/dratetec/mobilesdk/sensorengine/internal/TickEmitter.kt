package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TickEmitter(
    private val source: TickSource,
    private val intervalMillis: Long,
) {
    // Emits the current time once per interval; each wait subtracts the time already spent since the tick
    suspend fun tick(collector: FlowCollector<Long>) {
        val start = source.clock.now()
        delay(start + intervalMillis - source.clock.now())
        while (true) {
            val now = source.clock.now()
            collector.emit(now)
            // With a 1000 ms interval and an emit taking 300 ms, this waits 700 ms. An overrun
            // gives a negative delay, which returns at once.
            delay(now + intervalMillis - source.clock.now())
        }
    }
}
