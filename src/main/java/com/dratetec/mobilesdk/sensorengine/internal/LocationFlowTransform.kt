package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationFlowMapper
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of the location collector: emits its start record with the start time and the elapsed realtime.
 */
internal class LocationFlowTransform(
    private val owner: LocationFlowMapper,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            LocationCollectorStartData(
                LocationFlowMapper::class,
                owner.timeProvider.elapsedTime,
                owner.timeProvider.timestamp,
            ),
        )
    }
}
