/*
 * Suspending block that starts the owner's delegate when run and does not use the supplied scope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.sensor.DispatchingDelegate

class SuspendStartLambda(private val owner: DispatchingDelegate, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.start()
    }
}
