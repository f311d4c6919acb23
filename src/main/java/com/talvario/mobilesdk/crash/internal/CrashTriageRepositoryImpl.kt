/*
 * Sends a user's answers about a detected crash to the crash assist service: whether they
 * confirmed it and whether they asked for emergency services. Both methods switch to the main
 * dispatcher, wait for the first session value and pass it to requireSessionInfo, then build a
 * request stamped with the injected clock's time.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashConfirmationRequest
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashFeedbackRequest
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Clocks
import com.talvario.mobilesdk.util.internal.Dispatchers
import com.talvario.mobilesdk.util.internal.formatInstant
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class CrashTriageRepositoryImpl(
    private val crashAssistService: CrashAssistApi,
    private val clocks: Clocks,
    private val idProvider: IdProvider,
    private val dispatchers: Dispatchers,
) : CrashSyncer {

    /**
     * first() suspends until the session flow emits, so the service call waits for a session
     * value.
     */
    override suspend fun dispatchUpdate(crash: InternalCrash, verified: Boolean) {
        withContext(dispatchers.main()) {

            // apply the current session info before calling the service
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())

            // A crash without a correlation id gets a fresh random UUID, so repeated calls for
            // that crash send different ids.
            val correlationId = crash.correlationIdValue ?: UUID.randomUUID().toString()
            val crashId = crash.crashIdValue
            crashAssistService.submitUserVerification(
                correlationId,
                crashId,
                CrashFeedbackRequest(
                    userVerified = verified,
                    userVerifiedTime = Instant.now(clocks.clock()).formatInstant(),
                ),
            )
        }
    }

    override suspend fun enqueueUpdate(crash: InternalCrash, emsRequested: Boolean) {
        withContext(dispatchers.main()) {

            // apply the current session info before calling the service
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())

            val correlationId = crash.correlationIdValue ?: UUID.randomUUID().toString()
            val crashId = crash.crashIdValue
            // Same path as dispatchUpdate, but it records the emergency-services choice instead of
            // the verification.
            crashAssistService.submitEmsRequest(
                correlationId,
                crashId,
                CrashConfirmationRequest(
                    emsRequested = emsRequested,
                    timeOfEmsRequest = Instant.now(clocks.clock()).formatInstant(),
                ),
            )
        }
    }
}
