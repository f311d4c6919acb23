package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import app.sensor.LocationFix
import app.sensor.RecordingSensorSource

class RecordedLocationLambda(
    val source: RecordingSensorSource
) : suspend (LocationFix) -> Unit {

    override suspend fun invoke(locationFix: LocationFix) {
        // Maps each fix under RecordedLocationStream.C before handing it to the recorder.
        source.recorder.record(source.mapper.map(locationFix, RecordedLocationStream.C))
    }
}
