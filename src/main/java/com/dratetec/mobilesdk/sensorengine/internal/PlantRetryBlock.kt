package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block around one planting attempt, so the attempt can be retried with the configured backoff.
 */
internal class PlantRetryBlock(private val attempt: suspend () -> Unit) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        attempt()
    }
}
