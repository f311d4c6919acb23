package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PlaybackController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Prepares playback: plays each URI submitted to the controller, cancelling the previous playback.
 */
internal class ErrorEmitter(
    private val owner: PlaybackController,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.state.collectLatest { UriHandlerLambda(owner).invoke(it) }
    }
}
