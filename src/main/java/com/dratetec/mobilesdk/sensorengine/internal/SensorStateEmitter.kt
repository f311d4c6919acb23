/*
 * Packages one HeartbeatTrigger emission as a scope block, so callers can launch it in any
 * CoroutineScope without the scope changing what is sent.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import app.sensor.HeartbeatTrigger
import app.sensor.HeartbeatTrigger2

/**
 * Emits one HeartbeatTrigger carrying holder on source.stateFlow each time it is invoked.
 */
class SensorStateEmitter(
    val source: HeartbeatTrigger2,
    val holder: SessionState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A stateFlow of another runtime type throws ClassCastException here, and emit may suspend
        // while the flow's buffer is full.
        @Suppress("UNCHECKED_CAST")
        (source.stateFlow as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).emit(
            HeartbeatTrigger(holder)
        )
    }
}
