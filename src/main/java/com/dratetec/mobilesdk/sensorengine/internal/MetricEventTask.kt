/*
 * Stores only the metric name, with no value, through store on each recorder in turn.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.MetricRecorder
import app.sensor.StringEventStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands an event metric to every registered recorder, in registration order.
 */
internal class MetricEventTask(
    private val owner: MetricRecorder,
    private val metricName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // The cast throws ClassCastException for a recorder that is not a StringEventStore, and
        // the later recorders are skipped.
        for (recorder in owner.recorders) {
            (recorder as StringEventStore).store(metricName)
        }
    }
}
