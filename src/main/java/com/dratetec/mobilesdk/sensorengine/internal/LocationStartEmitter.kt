/*
 * Emits one LocationCollectorStartData into a FlowCollector, marking a start with the source's
 * current elapsed time and timestamp.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData

import app.sensor.GeofenceCollector

import kotlinx.coroutines.flow.FlowCollector

class LocationStartEmitter(
    private val source: GeofenceCollector,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        // The class recorded is always GeofenceCollector, whatever the runtime type of source.
        collector.emit(
            LocationCollectorStartData(
                GeofenceCollector::class,
                source.timeProvider.elapsedTime,
                source.timeProvider.timestamp,
            ),
        )
    }
}
