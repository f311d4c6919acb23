package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import app.sensor.AudioModeConfig
import app.sensor.FlowUtils.Companion.runPeriodically
import java.util.concurrent.TimeUnit

/**
 * Starts after 0 ms and repeats every 10 000 ms; each run passes occurrenceThreshold to the emit
 * lambda.
 */
internal suspend fun FlowCollector<Any>.throttle(
    occurrenceThreshold: Int,
    owner: AudioModeConfig,
) {
    // Both durations are passed in milliseconds.
    runPeriodically(
        TimeUnit.SECONDS.toMillis(0L),
        TimeUnit.SECONDS.toMillis(10L),
        { emit(occurrenceThreshold) },
    )
}

/** Transform of the audio mode collector: each mode change restarts the throttled emission. */
internal class ThrottledWindowCollector(
    private val owner: AudioModeConfig,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, occurrenceThreshold: Int) =
        collector.throttle(occurrenceThreshold, owner)
}
