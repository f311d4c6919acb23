/*
 * Converts each LocationFix into location data tagged with RecordedLocationStream.C and delivers
 * it to source.recorderSink.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import app.sensor.LocationFix
import app.sensor.RecordingSensorSource

class RecordedLocationLambda(
    val source: RecordingSensorSource,
    completion: Continuation<*>?,
) : suspend (LocationFix) -> Unit {

    override suspend fun invoke(locationFix: LocationFix) {
        // Conversion runs first, so if createLocationData throws, nothing is delivered for that
        // fix.
        source.recorderSink.deliver(source.converter.createLocationData(locationFix, RecordedLocationStream.C))
    }
}
