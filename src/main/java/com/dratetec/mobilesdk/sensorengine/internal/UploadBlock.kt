package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker
import app.sensor.ApiComponentHolder
import app.sensor.LoggerFacade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Work of the upload worker: uploads the stored sensor data in chunks.
 */
class UploadBlock(
    private val scope: CoroutineScope,
) {
    /**
     * Waits for the engine's components, then runs the chunk uploader over the stored data. Cancellation asks WorkManager for a retry; any
     * other failure is logged as fatal and retried as well.
     */
    suspend fun doWork(): ListenableWorker.Result {
        return try {
            LoggerFacade.instance.logInfo(scope.javaClass.simpleName, "UploadBlock started.", emptyMap<String, String>(), null)
            val components = ApiComponentHolder.getApiComponent().getBatteryMonitor().fetchSnapshot()
            components.getKeyValueStore().execute()
            ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            LoggerFacade.instance.logError(scope.javaClass.simpleName, "UploadBlock cancelled.", emptyMap<String, String>(), e)
            ListenableWorker.Result.retry()
        } catch (e: Exception) {
            LoggerFacade.instance.logFatal(scope.javaClass.simpleName, "UploadBlock failed.", emptyMap<String, String>(), e)
            ListenableWorker.Result.retry()
        }
    }
}
