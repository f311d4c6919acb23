package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorPlaybackController

internal class ResultFetcher(private val source: SensorPlaybackController) {
    /**
     * Settings must be loaded before their URIs can be observed.
     */
    suspend fun fetch() = source.awaitSettings().observeUris()
}
