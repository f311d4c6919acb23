package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.InstallIdProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the install id from the id provider; run blocking by the caller.
 */
internal class InstallIdLambda(
    private val owner: InstallIdProvider,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        return owner.idProvider.fetchStatus()
    }
}
