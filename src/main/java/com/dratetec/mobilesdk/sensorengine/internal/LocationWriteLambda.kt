package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorDataRecorder
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the one location tuple it was built with; run on the recorder's dispatcher.
 */
internal class LocationWriteLambda(
    private val owner: SensorDataRecorder,
    private val tuple: LocationTuple,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.recorder.writeLocation(tuple)
    }
}
