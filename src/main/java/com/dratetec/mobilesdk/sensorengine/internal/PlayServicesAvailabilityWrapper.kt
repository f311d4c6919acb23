package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.BaseIdentifier
import app.sensor.PlayServicesAvailabilityMonitor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block of the Play services availability monitor: polls the availability until cancelled.
 */
internal class PlayServicesAvailabilityWrapper(
    private val owner: PlayServicesAvailabilityMonitor,
    completion: Continuation<*>?,
) : suspend (FlowCollector<BaseIdentifier>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseIdentifier>) = collector.collectAvailability(owner)
}
