/*
 * Calls the delegate's sync from a coroutine, so the caller chooses the dispatcher it runs on.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DelegatingFlowSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the delegate's sync on the provided dispatcher.
 */
internal class SyncLambda(
    private val owner: DelegatingFlowSource,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until sync returns, and any exception from sync propagates to the launching scope.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.delegate.sync()
    }
}
