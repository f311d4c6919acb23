package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.events.DataChunk
import app.sensor.DispatchingDelegate

class ReceiverRequestLambda(private val owner: DispatchingDelegate, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    var pendingRequest: DataChunk? = null
    /**
     * Each call passes the pending request to the owner's engine applyChunk.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.applyChunk(pendingRequest)
    }
}
