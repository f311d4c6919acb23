package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ActiveStateEmitter
import app.sensor.ConfiguredState
import app.sensor.DrivingContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Publishes a new session event on the context's state flow only when the observed state
 * differs from the previous value.
 */
internal class DrivingStateObserver(
    private val source: DrivingContext,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        val states = source.recordingManager.getFlow("DrivingState") as Flow<ConfiguredState>
        states
            .distinctUntilChangedBy { it }
            .collect(ActiveStateEmitter(FlowCollector { source.stateMutableFlow.value = it }, source))
    }
}
