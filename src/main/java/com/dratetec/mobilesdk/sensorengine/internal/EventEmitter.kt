package com.dratetec.mobilesdk.sensorengine.internal

import app.events.HardBrakeEvent2
import app.sensor.EventDispatcher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Emits one hard-brake event to the dispatcher's collectors from its own coroutine.
 */
internal class EventEmitter(
    private val owner: EventDispatcher,
    private val event: HardBrakeEvent2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.eventChannel.emit(event)
    }
}
