/*
 * Runs a heartbeat upload and maps the outcome to a ListenableWorker.Result. It returns success
 * after uploadAll on the shared api component's audioMonitor, retry on cancellation and failure on
 * any other exception. Every log entry is tagged with the scope's simple class name.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker

import app.sensor.LoggerFacade

import app.sensor.ApiComponentHolder

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.CancellationException

class HeartbeatUploader(
    private val scope: CoroutineScope,
) {
    suspend fun upload(): ListenableWorker.Result {
        try {
            LoggerFacade.instance.logError(scope.javaClass.simpleName, "Heartbeat upload started.", emptyMap<String, String>(), null)

            // If apiComponent or audioMonitor is null, nothing is uploaded and success is still
            // returned.
            val apiComponent = ApiComponentHolder.apiComponent
            val uploadFlushManager = apiComponent?.audioMonitor
            uploadFlushManager?.uploadAll()

            return ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            LoggerFacade.instance.logError(scope.javaClass.simpleName, "Cancellation error in heartbeat upload.", emptyMap<String, String>(), e)
            // A cancelled upload is reported as retry rather than rethrown, so WorkManager
            // schedules the work again.
            return ListenableWorker.Result.retry()
        } catch (e: Exception) {
            LoggerFacade.instance.logFatal(scope.javaClass.simpleName, "Error in heartbeat upload.", emptyMap<String, String>(), e)
            // Other exceptions end the work with failure, which WorkManager does not retry.
            return ListenableWorker.Result.failure()
        }
    }
}
