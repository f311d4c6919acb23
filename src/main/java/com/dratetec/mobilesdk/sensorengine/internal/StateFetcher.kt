/*
 * Loads the holder's state and returns its state flow. invoke delegates to fetch, so the object
 * can serve as a suspend flow factory.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

import app.sensor.StateHolder2

internal class StateFetcher(private val provider: StateHolder2, completion: Continuation<*>?) : suspend () -> Flow<*> {
    suspend fun fetch() = provider.loadState().state

    override suspend fun invoke(): Flow<*> = fetch()
}
