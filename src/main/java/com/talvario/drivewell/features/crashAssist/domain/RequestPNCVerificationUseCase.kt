package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.asApiV3ErrorDomain
import com.talvario.drivewell.features.crashAssist.data.model.RequestPNCVerificationBody
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Use case for requesting phone number verification in the Crash Assist flow.
 *
 * This use case handles sending a verification request to the server with the user's phone number.
 * It manages coroutine execution on the IO dispatcher and provides error handling.
 *
 * @property dispatcherProvider Provides coroutine dispatchers for different types of work
 */
class RequestPNCVerificationUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val service: PhoneNumberCollectionService
) {

    /**
     * Sends a verification request for the given phone number to the server.
     *
     * @param number The phone number to verify
     * @return Flow that emits a CommonResult containing either success or an error response
     */
    operator fun invoke(number: String): Flow<CommonResult<String, ServerErrorResponse.ApiV3>> {
        // Bridges the request launched below to the returned flow. Only the first result completes
        // it, and later complete calls are ignored.
        val result = CompletableDeferred<CommonResult<String, ServerErrorResponse.ApiV3>>()
        // The request starts when invoke is called, not when the flow is collected. Its scope is
        // not tied to the caller, so cancelling collection does not cancel the request.
        CoroutineScope(dispatcherProvider.io).launch {
            val body = RequestPNCVerificationBody(
                mobile = number
            )
            return@launch service
                .requestPhoneNumberVerification(REQUEST_VERIFICATION_URL, body)
                .catch {
                    // Turns a thrown failure into an error result so the deferred still completes
                    // and the collector is not left waiting.
                    emit(it.asApiV3ErrorDomain())
                }.collect {
                    result.complete(it)
                }
        }
        // Emits exactly one value. Every collector awaits the same deferred, so collecting twice
        // does not send a second request.
        return flow {
            emit(result.await())
        }
    }

    companion object {
        const val REQUEST_VERIFICATION_URL = "/mobile/v3/update_app_user_mobile"
    }
}
