package com.dratetec.mobilesdk.sensorengine.internal

import app.events.IdleState2
import app.sensor.PlaybackController

/**
 * Resets the state of [flow] to [IdleState2].
 */
internal class StateResetAction(private val flow: PlaybackController) : () -> Unit {
    override fun invoke() {
        // Overwrites the current state, whatever it was.
        flow.stateFlow.value = IdleState2.INSTANCE
    }
}
