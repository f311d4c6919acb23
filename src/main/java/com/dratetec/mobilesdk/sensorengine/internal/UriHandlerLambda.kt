/*
 * State observer that starts playback only for SourceUriState values, passing their URI to
 * runPlayback; all other SensorState values are ignored.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PlaybackController
import app.sensor.PlaybackController.Companion.runPlayback
import app.events.SensorState
import app.events.SourceUriState

internal class UriHandlerLambda(
    private val owner: PlaybackController,
) : suspend (SensorState) -> Unit {
    override suspend operator fun invoke(value: SensorState) {
        if (value is SourceUriState) {
            val uri = value.uri
            owner.runPlayback(uri)
        }
    }
}
