/*
 * Runs as a coroutine block that sets the owner's delegate enabled flag to the value fixed at
 * construction; the scope argument is not used.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.sensor.DispatchingDelegate

internal class FlagUpdater(private val owner: DispatchingDelegate, private val enabled: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate.setEnabled(enabled)
    }
}
