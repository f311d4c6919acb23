package com.dratetec.mobilesdk.sensorengine.internal

import app.events.UploadState
import app.events.UriUpload
import app.sensor.SensorRecorder2

/** Passes the URI of a [UriUpload] state to the recorder; other states are ignored. */
internal suspend fun handleUriResult(
    event: UploadState,
    resolver: SensorRecorder2,
) {
    // runRecording is awaited before this returns.
    when (event) {
        is UriUpload -> resolver.runRecording(event.uri)
        else -> {}
    }
}
