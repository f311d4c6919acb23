/*
 * Suspending block that flushes the owner's flusher when run; the scope it receives is not used.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.EngineController
import kotlinx.coroutines.CoroutineScope

internal class AwaitCompletionLambda(private val owner: EngineController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        owner.flusher.flush()
    }
}
