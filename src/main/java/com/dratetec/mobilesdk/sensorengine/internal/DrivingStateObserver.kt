package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ActiveStateEmitter
import app.sensor.DrivingContext
import app.sensor.FlowCollectorAdapter
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Invokes onDrivingState only when the observed DrivingState differs from the previous value.
 */
internal class DrivingStateObserver(
    private val source: DrivingContext,
    completion: Continuation<*>?,
) {
    suspend fun observe() {
        source.stateStore.observe("DrivingState")
            .distinctUntilChangedBy { it }
            .collect(FlowCollectorAdapter(ActiveStateEmitter({ source.onDrivingState(it) }, source)))
    }
}
