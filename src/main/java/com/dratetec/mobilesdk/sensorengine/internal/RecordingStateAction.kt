package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingStateHolder
import kotlin.coroutines.Continuation

/**
 * Applies each recording state of the holder to the recording manager.
 */
internal class RecordingStateAction(
    private val owner: RecordingStateHolder,
    completion: Continuation<*>?,
) : suspend (RecordingState) -> Unit {
    override suspend fun invoke(state: RecordingState) {
        StateTransitionHandler(owner).handle(state)
    }
}
