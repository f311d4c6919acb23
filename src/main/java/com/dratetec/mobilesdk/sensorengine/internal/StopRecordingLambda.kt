package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LocationFix
import app.sensor.RecordingSensorSource
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import kotlin.coroutines.Continuation

/**
 * Records each location fix of the stop flow as it passes, under location stream C.
 */
internal class StopRecordingLambda(
    private val owner: RecordingSensorSource,
    completion: Continuation<*>?,
) : suspend (LocationFix) -> Unit {
    override suspend fun invoke(value: LocationFix) {
        owner.recorderSink.deliver(owner.converter.createLocationData(value, RecordedLocationStream.C))
    }
}
