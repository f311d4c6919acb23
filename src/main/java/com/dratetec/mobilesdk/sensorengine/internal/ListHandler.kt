/*
 * Forwards a list of tick files to a TickFilesUploader's uploadFiles as a suspend function object.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFilesUploader
import java.io.File
import kotlin.coroutines.Continuation

internal class ListHandler(
    private val uploader: TickFilesUploader,
    completion: Continuation<*>?,
) : suspend (List<File>) -> Unit {
    override suspend fun invoke(files: List<File>) = handle(files, uploader)

    /**
     * Uploads through the handler argument rather than the stored uploader. invoke passes the
     * stored one.
     */
    suspend fun handle(
        events: List<File>,
        handler: TickFilesUploader,
    ) {
        handler.uploadFiles(events)
    }
}
