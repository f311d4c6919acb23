/*
 * Flow block that emits one LocationCollectorStartData marking the start of location collection.
 * It carries the LocationTupleCollector class and readings from the owner's time provider.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.LocationTupleCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlinx.coroutines.flow.FlowCollector

class LocationCollectorStarter(private val owner: LocationTupleCollector, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {
        // Elapsed time and timestamp are read one after the other while the item is built, so the
        // pair describes the moment of emission, not the moment of construction.
        p1.emit(
            LocationCollectorStartData(
                LocationTupleCollector::class,
                this.owner.timeProvider.elapsedTime,
                this.owner.timeProvider.timestamp
            )
        )
    }
}
