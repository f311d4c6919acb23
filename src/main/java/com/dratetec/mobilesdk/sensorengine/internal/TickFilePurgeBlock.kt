package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker
import app.sensor.ApiComponentHolder
import app.sensor.LoggerFacade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Work of the tick file purge worker: deletes tick files past their age limit.
 */
class TickFilePurgeBlock(
    private val scope: CoroutineScope,
) {
    /**
     * Waits for the engine's components, then asks the tick file lifecycle to purge old files. Cancellation asks WorkManager for a retry; any
     * other failure is logged as fatal and retried as well.
     */
    suspend fun doWork(): ListenableWorker.Result {
        return try {
            LoggerFacade.instance.logInfo(scope.javaClass.simpleName, "TickFilePurgeBlock started.", emptyMap<String, String>(), null)
            val components = ApiComponentHolder.getApiComponent().getBatteryMonitor().fetchSnapshot()
            components.getStorage().stop()
            ListenableWorker.Result.success()
        } catch (e: CancellationException) {
            LoggerFacade.instance.logError(scope.javaClass.simpleName, "TickFilePurgeBlock cancelled.", emptyMap<String, String>(), e)
            ListenableWorker.Result.retry()
        } catch (e: Exception) {
            LoggerFacade.instance.logFatal(scope.javaClass.simpleName, "TickFilePurgeBlock failed.", emptyMap<String, String>(), e)
            ListenableWorker.Result.retry()
        }
    }
}
