package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import android.net.Uri
import app.sensor.SensorRecorder

/**
 * Obtains a sink from the recorder and passes the URI to it.
 */
internal class UriLoadLambda(
    private val loader: SensorRecorder,
    private val uri: Uri,
    completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A sink is fetched on every invoke and is not reused between calls.
        val sink = loader.readSensorStatus()
        sink.submitUri(uri)
    }
}
