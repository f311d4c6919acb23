package com.dratetec.mobilesdk.sensorengine.internal

import app.events.SensorEngineHardBrakeEvent
import app.sensor.EventDispatcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Emits one hard-brake event to the dispatcher's collectors from its own coroutine.
 */
internal class EventEmitter(
    private val owner: EventDispatcher,
    private val event: SensorEngineHardBrakeEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.eventChannel.emit(event)
    }
}
