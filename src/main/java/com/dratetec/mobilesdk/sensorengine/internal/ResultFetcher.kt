package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.SensorPlaybackController

internal class ResultFetcher(private val source: SensorPlaybackController, completion: Continuation<*>?) {
    /**
     * Settings must be loaded before their URIs can be observed.
     */
    suspend fun fetch() = source.awaitSettings().observeUris()
}
