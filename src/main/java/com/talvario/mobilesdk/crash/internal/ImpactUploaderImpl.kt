/*
 * Uploads an impact sequence to the alert service under a retry policy. Each attempt skips expired
 * sequences, maps the data to an API model with a phone timestamp, and gets the driver from the
 * current session. It then posts with a fresh idempotency id. Failures with 4xx status codes are
 * logged and swallowed, and any other failure is rethrown for withRetry to handle.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkError
import com.talvario.mobilesdk.util.internal.Factory
import com.talvario.mobilesdk.util.internal.withRetry
import app.events.SensorEngineImpactData
import kotlinx.coroutines.flow.first
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class ImpactUploaderImpl(
    private val impactService: ImpactAlertApi,
    private val idProvider: IdProvider,
    private val timeProvider: Factory,
    private val networkErrorExtractor: InstallDto,
    private val retryConfiguration: CrashBackoffPolicy,
) : CrashSettingsHolder {

    /**
     * Returns normally when the sequence is expired, posted or rejected with a 4xx. Exceptions are
     * rethrown into withRetry under the policy from retryConfiguration.
     */
    override suspend fun upload(data: SensorEngineImpactData): Unit = withRetry(retryConfiguration.policy()) {
        runCatching {
            val currentTime = timeProvider.currentTimeMillis()
            if (CrashTimeoutKt.isOlderThanTimeout(data, currentTime)) {
                CrashLogger.INSTANCE.logInfo(
                    TAG,
                    "Impact sequence is expired",
                    mapOf("sequence" to data.sequence.toString()),
                    null,
                )
                // Ends the attempt without throwing, so no retry follows.
                return@runCatching
            }

            val impactApi = ImpactApiModelMappingKt.toImpactApiModel(data)
            // Sends an age in seconds: the current millis converted to seconds, minus the data's
            // phoneTimestamp. For example, 1_700_000_100_000 ms and 1_700_000_000 give 100.
            val phoneTimestamp = TimeUnit.MILLISECONDS.toSeconds(currentTime) - data.phoneTimestamp

            // Waits for the first session info emission, then requireSessionInfo yields the driver
            // identifier from it.
            val sessionInfo = idProvider.sessionInfo.first()
            val driverIdentifier = idProvider.requireSessionInfo(sessionInfo).driverIdentifier
            // Made inside the retried block, so each attempt posts under a new UUID.
            val idempotentId = UUID.randomUUID().toString()

            impactService.postImpactAlert(
                idempotentId,
                driverIdentifier,
                impactApi.copy(
                    phoneTimestamp = phoneTimestamp,
                ),
            )
        }.getOrElse { exception ->
            val networkError = networkErrorExtractor.extract(exception)

            // Status codes 400 through 499 are not retried. For example, 404 is logged and
            // dropped, while 500 is rethrown.
            if (!networkError.isRetryable()) {
                CrashLogger.INSTANCE.logWarning(
                    TAG,
                    "Impact sequence upload failed but it is not retryable",
                    mapOf("sequence" to data.sequence.toString()),
                    exception,
                )
                return@getOrElse
            }

            // Rethrowing lets withRetry see the failure and decide on another attempt.
            throw exception
        }
    }

    // Client errors (4xx) are not worth retrying.
    private fun NetworkError.isRetryable(): Boolean = when (statusCode) {
        in CLIENT_ERROR_MIN..CLIENT_ERROR_MAX -> false
        else -> true
    }

    companion object {
        private const val TAG = "ImpactUploader"
        private const val CLIENT_ERROR_MIN = 400
        private const val CLIENT_ERROR_MAX = 499
    }
}
