package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import app.events.SourceUriState
import app.sensor.PlaybackController

/**
 * Submits a URI to play: the controller's state becomes that source.
 */
internal class SetUriAction(
    private val owner: PlaybackController,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        owner.stateFlow.value = SourceUriState(uri)
    }
}
