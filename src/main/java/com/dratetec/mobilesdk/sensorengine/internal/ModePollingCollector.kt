package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.AudioVolumeSource

/**
 * Emits the current mode, then waits [intervalMillis] before the next one.
 */
internal suspend fun FlowCollector<Int>.pollMode(
    sensor: AudioVolumeSource,
    intervalMillis: Long,
) {
    // No exit, so cancellation during emit or delay is the only stop.
    while (true) {
        val mode = sensor.modeProvider.getMode()
        emit(mode)
        delay(intervalMillis)
    }
}
