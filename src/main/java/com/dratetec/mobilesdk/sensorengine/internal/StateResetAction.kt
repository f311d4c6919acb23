package com.dratetec.mobilesdk.sensorengine.internal

import app.events.IdleState
import app.sensor.PlaybackController

/**
 * Resets the state of [flow] to [IdleState].
 */
internal class StateResetAction(private val flow: PlaybackController) : () -> Unit {
    override fun invoke() {
        // Overwrites the current state, whatever it was.
        flow.stateFlow.value = IdleState.INSTANCE
    }
}
