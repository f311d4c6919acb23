/*
 * Suspending block that waits for the owner's awaitSettings result and then clears it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorPlaybackController

class StartAndCancelLambda(private val owner: SensorPlaybackController, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        // clear runs only after awaitSettings resumes, so it is skipped if that call throws or is
        // cancelled.
        val router = owner.awaitSettings()
        router.clear()
    }
}
