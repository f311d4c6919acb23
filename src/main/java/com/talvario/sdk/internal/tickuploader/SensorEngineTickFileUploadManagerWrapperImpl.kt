/*
 * Exposes the upload controller's suspend calls as blocking calls: rotate returns the controller's
 * upload id, and upload reports success as a Boolean.
 */
package com.talvario.sdk.internal.tickuploader

import com.talvario.mobilesdk.core.internal.ApiLogFacade
import kotlinx.coroutines.runBlocking
import app.events.UploadController

@Suppress("TooGenericExceptionCaught")
internal class SensorEngineTickFileUploadManagerWrapperImpl(
    private val sensorEngineTickFileUploadManager: UploadController,
) : SensorEngineTickFileUploadManagerWrapper {

    override fun rotate(): String = runBlocking {
        sensorEngineTickFileUploadManager.fetchUploadId()
    }

    /**
     * Any Exception thrown by flush is logged and turned into false, but rotate has no such guard,
     * so its failures reach the caller.
     */
    override fun upload(): Boolean = runBlocking {
        try {
            sensorEngineTickFileUploadManager.flush()
            true
        } catch (e: Exception) {
            ApiLogFacade.logError(
                "TickFileUploaderImpl", "Failed to upload files", e
            )
            false
        }
    }

    companion object
}
