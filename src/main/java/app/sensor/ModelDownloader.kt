/*
 * Downloads the model named by the request's descriptor, then saves the response under the app
 * cache directory on the IO dispatcher. Every log line carries the descriptor and request id as
 * metadata. Cancellation is rethrown. Any other failure is logged and mapped to an HTTP code: a
 * client-error code turns sampling off for that request id and yields SentinelState.Default, and
 * anything else yields SentinelState.Fallback.
 */
package app.sensor

import android.content.Context
import app.events.ErrorMapper
import com.dratetec.mobilesdk.sensorengine.internal.SaveModelToCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModelDownloader(
    val context: Context,
    val modelDownloadService: SdkConfigHolder,
    val sensorFlowWrapper: SensorDataSink,
    val dispatcherProvider: FlowProviders,
    val networkErrorExtractor: ErrorMapper
) : SuspendMapper {

    override suspend fun mapPayload(request: ModelDownloadRequest) =
        mapOf("filename" to "${request.modelDescriptor}", "id" to "${request.id}").let { contextMeta ->
            try {
                LoggerFacade.instance.logDebug(ModelDownloader::class.java.simpleName, "Starting model download", contextMeta)

                val response =
                    modelDownloadService.config.get().getModel(
                        request.modelDescriptor.modelType,
                        request.modelDescriptor.modelName,
                        request.modelDescriptor.modelVersion
                    )

                LoggerFacade.instance.logDebug(javaClass.simpleName, "Finished model download", contextMeta)

                // The save path is the cache directory joined with the request's destination
                // directory by a slash.
                val saveLocation = "${context.cacheDir.absolutePath}/${request.destinationDirectory}"

                withContext(Dispatchers.IO) {
                    SaveModelToCache(this@ModelDownloader,
                        response,
                        saveLocation,
                        request,
                        contextMeta
                    ).run(this)
                }
            } catch (error: Throwable) {
                // Rethrown so that coroutine cancellation is not handled as a download failure.
                if (error is CancellationException) throw error
                LoggerFacade.instance.logError(javaClass.simpleName, "Failed model download", contextMeta, error)

                val httpCode = networkErrorExtractor.mapError(error).httpCode
                val clientErrorRange = HttpErrorRanges.clientErrorRange

                // Both bounds are inclusive, so codes equal to first or last count as client
                // errors.
                if (clientErrorRange.first <= httpCode && httpCode <= clientErrorRange.last) {
                    // The sampling state is changed on the SDK dispatcher, not in the caller's
                    // context.
                    withContext(dispatcherProvider.sdkDispatcher) {
                        sensorFlowWrapper.setSamplingState(request.id, false)
                    }

                    SentinelState.Default
                } else {
                    SentinelState.Fallback
                }
            }
        }
}
