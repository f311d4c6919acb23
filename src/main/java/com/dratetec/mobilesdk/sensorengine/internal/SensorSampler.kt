package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GpsStatusMonitor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that repeatedly emits the current sample of [source], waiting
 * [GpsStatusMonitor.DELAY_MILLIS] after each emission.
 */
class SensorSampler(val source: GpsStatusMonitor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Int.MAX_VALUE iterations make the loop effectively unbounded. It ends when the
        // collecting coroutine is cancelled.
        val count = Int.MAX_VALUE
        var i = 0
        while (i < count) {
            val s = source.gpsStateProvider.getSensor()
            collector.emit(s)
            delay(GpsStatusMonitor.DELAY_MILLIS)
            i++
        }
    }
}
