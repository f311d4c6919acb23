/*
 * Writes a downloaded model body into a cache directory under the request's file name, logs the
 * save, and returns the directory wrapped in Success.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import app.sensor.ModelDownloadRequest
import app.sensor.ModelDownloader
import app.sensor.SensorHelpers
import app.sensor.Success
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

internal class SaveModelToCache(
    val owner: ModelDownloader,
    val response: ResponseBody,
    val directory: String,
    val entry: ModelDownloadRequest,
    val logParams: Map<String, Any?>,
) {
    suspend fun run(scope: CoroutineScope): Success {
        val responseStream = response.byteStream()

        // Missing directories are created first, because opening the output stream fails if its
        // parent is absent.
        File(directory).apply {
            if (!exists()) {
                mkdirs()
            }
        }

        val outputFile = File(directory, entry.fileName)

        // Both streams close even if copying throws, and the exception then propagates with no
        // Success. An existing file is overwritten.
        responseStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                SensorHelpers.copyStream(input, output)
            }
        }

        LoggerFacade.instance.logError(scope::class.java.simpleName, "Successfully saved model to cache storage", logParams, null)

        // Carries the directory, not the file, so saving a.bin under models yields
        // Success(models).
        return Success(directory)
    }
}
