/*
 * Uploads a batch of heartbeats and then saves the same batch to the store, and sorts failures
 * into ones rethrown to the caller and ones absorbed. Socket timeouts are rethrown without error
 * mapping. Any other failure goes through the error mapper, and its HTTP code picks the branch.
 * run moves work onto the provider's background dispatcher by executing HeartbeatUploadLambda
 * built with this uploader.
 */
package app.sensor

import app.events.ErrorMapper
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatUploadLambda
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

internal class HeartbeatUploader2(
    private val dispatcherProvider: FlowProviders,
    val heartbeatRepository: HeartbeatStore,
    private val heartbeatUploaderService: HeartbeatUploader,
    private val networkErrorExtractor: ErrorMapper
) : SuspendAction {
    val uploadMutex = Mutex()

    suspend fun uploadHeartbeats(heartbeats: List<HeartbeatData>) {
        LoggerFacade.instance.logInfo(
            javaClass.simpleName,
            "Uploading heartbeats.",
            mapOf("numHeartbeats" to heartbeats.size.toString()),
            null
        )
        try {
            // Upload heartbeats.
            heartbeatUploaderService.upload(heartbeats)
            // Reached only when upload returned without throwing; a throwing upload skips this
            // save unless the client-error branch below saves instead.
            heartbeatRepository.saveHeartbeats(heartbeats)
        } catch (e: SocketTimeoutException) {
            // A timeout is logged and rethrown so the caller can retry.
            LoggerFacade.instance.logWarning(
                javaClass.simpleName,
                "Retryable heartbeat upload failure.",
                heartbeatTags,
                e
            )
            // This catch comes before the Throwable catch, so timeouts never reach the error
            // mapper and are always rethrown.
            throw e
        } catch (e: Throwable) {
            // Determine recoverability of upload attempt.
            val errorMapping = networkErrorExtractor.mapError(e)
            // For example, a code inside serverErrorRange is rethrown. A code inside
            // clientErrorRange is logged as fatal and saved but not rethrown, so the caller sees a
            // normal return. Any code in neither range is rethrown.
            when (errorMapping.httpCode) {
                in HttpErrorRanges.serverErrorRange -> {
                    LoggerFacade.instance.logWarning(
                        javaClass.simpleName,
                        "Retryable heartbeat upload failure.",
                        heartbeatTags,
                        e
                    )
                    throw e
                }

                // Client errors are not retried; the heartbeats are handed back to the repository.
                in HttpErrorRanges.clientErrorRange -> {
                    LoggerFacade.instance.logFatal(
                        javaClass.simpleName,
                        "Heartbeat upload failure.",
                        heartbeatTags,
                        e
                    )
                    heartbeatRepository.saveHeartbeats(heartbeats)
                }

                else -> {
                    LoggerFacade.instance.logFatal(
                        javaClass.simpleName,
                        "Retryable heartbeat upload failure.",
                        heartbeatTags,
                        e
                    )
                    throw e
                }
            }
        }
    }

    override suspend fun run() {
        // HeartbeatUploadLambda receives this instance, so it has access to the public repository
        // and uploadHeartbeats.
        withContext(dispatcherProvider.backgroundDispatcher, HeartbeatUploadLambda(this, null))
    }

    companion object {
        /**
         * Shared by every log call here to tag entries as HeartbeatData.
         */
        private val heartbeatTags = mapOf("data_type" to "HeartbeatData")
    }
}
