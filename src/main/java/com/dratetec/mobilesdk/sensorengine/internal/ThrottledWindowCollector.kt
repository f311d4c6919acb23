package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.AudioModeConfig
import sensor.runPeriodically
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
        EmitIntegerLambda(this, occurrenceThreshold),
    )
}
