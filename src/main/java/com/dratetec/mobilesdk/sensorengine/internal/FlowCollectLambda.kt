/*
 * Collects the recording state flow and hands each state to a RecordingStateHandler bound to the
 * current scope and the coordinator.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingStateHandler
import app.sensor.TickUploadCoordinator
import kotlinx.coroutines.CoroutineScope

internal class FlowCollectLambda(
    private val repository: TickUploadCoordinator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val flow = repository.recordingStateManager.stateFlow()
        // Suspends here until the state flow completes or the scope is cancelled.
        flow.collect(
            collector = RecordingStateHandler(p1, repository)
        )
    }
}
