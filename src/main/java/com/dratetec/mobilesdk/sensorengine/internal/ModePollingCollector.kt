package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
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
        val mode = sensor.audioManager.mode
        emit(mode)
        delay(intervalMillis)
    }
}

/** Flow block of the audio mode poller. */
internal class ModePollingCollector(
    private val sensor: AudioVolumeSource,
    private val intervalMillis: Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) = collector.pollMode(sensor, intervalMillis)
}
