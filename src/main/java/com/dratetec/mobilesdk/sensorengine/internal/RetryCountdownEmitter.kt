/*
 * Emits 1, waits five seconds, then emits -1, so collectors see a pulse that also ends on error or
 * cancellation.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.WakeupTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RetryCountdownEmitter(private val trigger: WakeupTrigger, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        try {
            // If this emit throws, the finally block still emits -1.
            trigger.triggers.emit(1)
            delay(5000L)
        } finally {
            // -1 is emitted also when the wait fails or is cancelled
            trigger.triggers.emit(-1)
        }
    }
}
