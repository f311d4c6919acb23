package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PlaybackController

/**
 * Stops playback: the controller's state goes back to idle.
 */
internal class StopPlaybackAction(private val owner: PlaybackController) : () -> Unit {
    override fun invoke() {
        StateResetAction(owner).invoke()
    }
}
