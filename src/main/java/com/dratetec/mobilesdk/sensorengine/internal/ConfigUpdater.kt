/*
 * Runs as a coroutine block that passes the mode and forced flag fixed at construction to the
 * owner's recorder; the scope argument is not used.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.sensor.SensorDataRecorder

internal class ConfigUpdater(
    private val owner: SensorDataRecorder,
    private val mode: Int,
    private val forced: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.recorder.setSamplingState(mode, forced)
    }
}
