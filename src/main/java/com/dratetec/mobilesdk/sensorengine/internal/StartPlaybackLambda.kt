package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import app.sensor.SensorPlaybackController
import kotlin.coroutines.Continuation

/**
 * Queued by submitUri: waits for the playback settings and submits the URI to them.
 */
internal class StartPlaybackLambda(
    private val owner: SensorPlaybackController,
    private val uri: Uri,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.awaitSettings().submitUri(uri)
    }
}
