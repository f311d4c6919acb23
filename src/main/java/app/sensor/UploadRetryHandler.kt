package app.sensor

import app.events.ErrorMapper
import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import java.net.SocketTimeoutException

internal class UploadRetryHandler(
    private val uploaderService: PayloadUploader,
    private val networkErrorExtractor: ErrorMapper
) : UploadApi {
    /**
     * Only a client-range status yields FAILURE; timeouts, server-range codes and any other code
     * all yield RETRY.
     */
    override suspend fun upload(bytes: ByteArray, contentType: String): UploadResult {
        return try {
            uploaderService.upload(bytes, contentType)
            UploadResult.SUCCESS
        } catch (e: SocketTimeoutException) {
            LoggerFacade.logWarning(this::class.simpleName, "Retryable upload failure", exception = e)
            UploadResult.RETRY
        } catch (e: Throwable) {
            // Timeouts are caught above, so this branch sees every other throwable and classifies
            // it only by the mapped status code.
            val statusCode = networkErrorExtractor.mapError(e).code
            when (statusCode) {
                in HttpStatusRanges.serverErrorRange -> {
                    LoggerFacade.logWarning(this::class.simpleName, "Retryable upload failure", exception = e)
                    UploadResult.RETRY
                }

                in HttpStatusRanges.clientErrorRange -> {
                    LoggerFacade.logFatal(this::class.simpleName, "Upload failure", exception = e)
                    UploadResult.FAILURE
                }

                else -> {
                    LoggerFacade.logFatal(this::class.simpleName, "Retryable upload failure", exception = e)
                    UploadResult.RETRY
                }
            }
        }
    }
}
