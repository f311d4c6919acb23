package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.GeofenceRequestFlow
import app.sensor.TripSnapshot

/**
 * Converts each trip snapshot and hands it to the sink's recorder.
 */
class ResultForwarder(
    private val sink: GeofenceRequestFlow,
    completion: Continuation<*>?,
) : suspend (TripSnapshot) -> Unit {

    /**
     * Convert the snapshot and record the converted value.
     */
    override suspend fun invoke(result: TripSnapshot) {
        // Conversion runs before recording, so if convert throws, nothing is recorded for this
        // snapshot.
        sink.recorderSink.deliver(sink.converter.toRecorded(result))
    }
}
