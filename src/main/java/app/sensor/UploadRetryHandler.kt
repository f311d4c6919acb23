/*
 * Runs a payload upload and reduces its outcome to SUCCESS, RETRY or FAILURE. A normal return is
 * SUCCESS, a socket timeout is RETRY, and cancellation propagates unchanged. Any other throwable
 * is mapped to an HTTP code. A code in the server-error range gives RETRY, a code in the
 * client-error range gives FAILURE, and any other code also gives RETRY.
 */
package app.sensor

import app.events.ErrorMapper
import app.sensor.LoggerFacade
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

internal class UploadRetryHandler(
    private val uploaderService: PayloadUploader,
    private val networkErrorExtractor: ErrorMapper
) : UploadApi {
    override suspend fun upload(bytes: ByteArray, contentType: String): UploadResult {
        return try {
            uploaderService.upload(bytes, contentType)
            // Whatever upload returns is ignored; finishing without an exception is what counts as
            // success.
            UploadResult.SUCCESS
        } catch (e: SocketTimeoutException) {
            LoggerFacade.instance.logWarning(this::class.java.simpleName, "Retryable upload failure", emptyMap<String, String>(), e)
            UploadResult.RETRY
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Timeouts and cancellation are handled above, so this branch sees every other throwable and classifies
            // it only by the mapped status code.
            val statusCode = networkErrorExtractor.mapError(e).httpCode
            // The server range is checked first, so a code in both ranges would give RETRY.
            when (statusCode) {
                in HttpErrorRanges.serverErrorRange -> {
                    LoggerFacade.instance.logWarning(this::class.java.simpleName, "Retryable upload failure", emptyMap<String, String>(), e)
                    UploadResult.RETRY
                }

                in HttpErrorRanges.clientErrorRange -> {
                    LoggerFacade.instance.logFatal(this::class.java.simpleName, "Upload failure", emptyMap<String, String>(), e)
                    UploadResult.FAILURE
                }

                else -> {
                    // A code outside both ranges is logged as fatal but still returns RETRY, not
                    // FAILURE.
                    LoggerFacade.instance.logFatal(this::class.java.simpleName, "Retryable upload failure", emptyMap<String, String>(), e)
                    UploadResult.RETRY
                }
            }
        }
    }
}
