package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFilesUploader

internal class ListHandler {
    suspend fun handle(
        events: List<Any>,
        handler: TickFilesUploader,
    ) {
        // The whole list goes over in one call, including an empty one.
        handler.uploadFiles(events)
    }
}
