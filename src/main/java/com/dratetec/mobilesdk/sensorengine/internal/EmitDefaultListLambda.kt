package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.LocationCollector
import kotlinx.coroutines.flow.FlowCollector

internal class EmitDefaultListLambda(
    private val owner: LocationCollector,
    completion: Continuation<*>?,
) {
    /**
     * Publishes DEFAULT_LIST through listSink each time this is called.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        owner.listSink.publish(LocationCollector.DEFAULT_LIST)
    }
}
