package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.events.DataChunk
import app.sensor.DispatchingDelegate

class ReceiverRequestLambda(private val owner: DispatchingDelegate, completion: Continuation<*>?) : suspend () -> Unit {
    var pendingRequest: DataChunk? = null
    /**
     * Each call passes null to the owner's engine applyChunk.
     */
    override suspend fun invoke() {
        owner.engine.applyChunk(null)
    }
}
