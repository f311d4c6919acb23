package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorPlaybackController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Waits for the playback settings and returns their error stream.
 */
internal class PlaybackErrorSource(
    private val owner: SensorPlaybackController,
    completion: Continuation<*>?,
) : suspend () -> Flow<*> {
    override suspend fun invoke(): Flow<*> = owner.awaitSettings().observeErrors()
}
