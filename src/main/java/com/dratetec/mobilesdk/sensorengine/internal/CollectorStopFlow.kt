package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStopData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.sensor.LocationTupleCollector

/** Emits a stop marker for [LocationTupleCollector], then everything from its flow. */
internal suspend fun FlowCollector<Any>.stopCollector(owner: LocationTupleCollector) {
    // The marker carries the class, not this owner instance, and always comes first.
    emit(CollectorStopData(LocationTupleCollector::class))

    // Suspends until the tuple flow completes.
    emitAll(LocationTupleCollector.baseStopFlow(owner))
}

/** Flow block of the location tuple collector's stop flow. */
internal class CollectorStopFlow(
    private val owner: LocationTupleCollector,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) = collector.stopCollector(owner)
}
