package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.StateHolder2

internal class StateFetcher(private val provider: StateHolder2, completion: Continuation<*>?) {
    /**
     * Suspends while the state loads. Only its state field is returned.
     */
    suspend fun fetch() = provider.loadState().state
}
