package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofenceBreakHandler
import kotlin.coroutines.Continuation

/**
 * Queued by a geofence break: waits for the engine and hands the break to its wakeup handler.
 */
internal class HandleWakeupLambda(
    private val owner: GeofenceBreakHandler,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.fetchUploader().onStart()
    }
}
