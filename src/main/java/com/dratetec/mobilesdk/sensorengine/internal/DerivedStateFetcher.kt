package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateHolder2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Reads the current time source of the engine and returns its derived state flow.
 */
internal class DerivedStateFetcher(
    private val provider: StateHolder2,
    completion: Continuation<*>?,
) : suspend () -> Flow<*> {
    override suspend fun invoke(): Flow<*> = provider.loadState().stateFlow
}
