/*
 * Verifies a phone number with a code and gives the caller the first server result as a one-item
 * flow. The request runs in its own coroutine on the IO dispatcher and completes a
 * CompletableDeferred that the returned flow awaits. On success, that coroutine then updates crash
 * assist settings and refreshes the profile after the result has been handed over.
 */
package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.asApiV3ErrorDomain
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.PNCVerificationBody
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PNCVerificationUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val service: PhoneNumberCollectionService,
    private val profileManager: ProfileManager,
    private val crashAssistSettingsService: CrashAssistSettingsService,
) {
    fun invoke(
        number: String,
        code: String
    ): Flow<CommonResult<String, ServerErrorResponse.ApiV3>> {
        val responseDeferred = CompletableDeferred<CommonResult<String, ServerErrorResponse.ApiV3>>()
        // The scope is new and unrelated to the returned flow, so the request starts without
        // waiting for a collector, and cancelling the collector does not stop it.
        CoroutineScope(dispatcherProvider.io).launch {
            val body = PNCVerificationBody(mobileNumber = number, verificationCode = code)
            val responseFlow = service.verifyPhoneNumber(URL, body)

            responseFlow
                .catch { emit(it.asApiV3ErrorDomain()) }
                .collect { response ->
                    responseDeferred.complete(response)
                    if (response is CommonResult.Success) {
                        val hasExistingNumber = profileManager.hasMobile.first()
                        // Enable crash assist when the profile had no mobile number before
                        if (!hasExistingNumber) {
                            crashAssistSettingsService.setShouldEnableCrashAssist(true)
                        }
                        profileManager.refreshProfile()
                    }
                }
        }

        // Every collection awaits the same deferred, so repeated collectors all get the one
        // result.
        return flow { emit(responseDeferred.await()) }
    }

    companion object {
        const val URL = "/mobile/v3/verify_app_user_mobile"
        val TAG = PNCVerificationUseCase::class.java.simpleName
    }
}
