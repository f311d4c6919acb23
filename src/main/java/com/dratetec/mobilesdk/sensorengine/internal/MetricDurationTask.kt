/*
 * Stores the metric name together with its value through storeWithTime, once per recorder, inside
 * whatever coroutine scope runs it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.MetricRecorder
import app.sensor.StringEventStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands a duration metric to every registered recorder, in registration order.
 */
internal class MetricDurationTask(
    private val owner: MetricRecorder,
    private val metricName: String,
    private val value: Long,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // A recorder that is not a StringEventStore throws ClassCastException, so the recorders
        // after it are skipped.
        for (recorder in owner.recorders) {
            (recorder as StringEventStore).storeWithTime(metricName, value)
        }
    }
}
