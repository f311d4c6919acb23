package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceBreakHandler
import kotlin.coroutines.Continuation

/**
 * Queued after boot: waits for the engine and hands the boot to its wakeup handler.
 */
internal class BootLambda(
    private val owner: GeofenceBreakHandler,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.fetchUploader().onStop()
    }
}
