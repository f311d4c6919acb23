/*
 * Awaits the controller's settings and returns the flow from their observeUris. invoke delegates
 * to fetch, so the object can serve as a suspend flow factory.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

import app.sensor.SensorPlaybackController

internal class ResultFetcher(private val source: SensorPlaybackController, completion: Continuation<*>?) : suspend () -> Flow<*> {
    suspend fun fetch() = source.awaitSettings().observeUris()

    override suspend fun invoke(): Flow<*> = fetch()
}
