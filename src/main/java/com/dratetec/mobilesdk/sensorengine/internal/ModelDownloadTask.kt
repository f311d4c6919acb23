package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker
import app.sensor.ApiComponentHolder
import app.sensor.InterceptorFactory
import com.dratetec.mobilesdk.sensorengine.internal.modeldownload.ModelDownloadWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work of the model download worker: builds the request from the input data, waits for the
 * engine's components and hands the request to the model downloader; its outcome gives the result.
 */
internal class ModelDownloadTask(
    private val worker: ModelDownloadWorker,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ListenableWorker.Result {
    override suspend fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        val request = ModelDownloadWorker.buildDownloadRequest(worker, worker.inputData)
        val components = ApiComponentHolder.getApiComponent().getBatteryMonitor().fetchSnapshot()
        val outcome = components.getEventLog().mapPayload(request) as InterceptorFactory
        return ModelDownloadWorker.toWorkerResult(worker, outcome)
    }
}
