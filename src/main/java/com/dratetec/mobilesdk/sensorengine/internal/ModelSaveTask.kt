package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker
import app.sensor.ApiComponentHolder
import com.dratetec.mobilesdk.sensorengine.internal.modeldownload.ModelSaveWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work of the model save worker: builds the request from the input data, waits for the engine's
 * components and hands the request to the model saver; its outcome gives the result.
 */
internal class ModelSaveTask(
    private val worker: ModelSaveWorker,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ListenableWorker.Result {
    override suspend fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        val request = ModelSaveWorker.buildSaveRequest(worker, worker.inputData)
        val components = ApiComponentHolder.getApiComponent().getBatteryMonitor().fetchSnapshot()
        val outcome = components.getSensorRegistry().load(request) as ModelSaveResult
        return ModelSaveWorker.toWorkerResult(worker, outcome)
    }
}
