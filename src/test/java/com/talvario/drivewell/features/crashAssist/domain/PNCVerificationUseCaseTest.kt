/*
 * Drives PNCVerificationUseCase and RequestPNCVerificationUseCase with a stub
 * PhoneNumberCollectionService. Both of its calls emit whatever a given lambda returns, or throw
 * what it throws. The settings and profile stubs record calls to setShouldEnableCrashAssist and
 * refreshProfile. This lets the first test check that neither an error result nor a thrown
 * exception reaches them.
 */
package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.PNCVerificationBody
import com.talvario.drivewell.features.crashAssist.data.model.RequestPNCVerificationBody
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Phone-number verification, beyond the app test's verified number: a refused code or a failed call changes nothing. */
class PNCVerificationUseCaseTest {
    /**
     * Unconfined runs each flow on the calling thread, so every result is ready when first()
     * returns, with no other threads involved.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIo() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
    }
    /**
     * Shared by both use-case instances in the first test, so an empty list at the end covers both
     * runs.
     */
    private val enableCalls = mutableListOf<Boolean>()
    private var refreshes = 0
    /**
     * Only setShouldEnableCrashAssist records anything. Its flows are empty, and the other setters
     * do nothing.
     */
    private val settings = object : CrashAssistSettingsService {
        override fun getShouldEnableCrashAssist(): Flow<Boolean> = flowOf()
        override fun getShouldRefreshAssistEnabled(): Flow<Unit> = flowOf()
        override fun getShouldStartPNCFlow(): Flow<Boolean> = flowOf()
        override fun isCrashAssistEnabled(): Flow<Boolean> = flowOf()
        override fun refreshAssistEnabled() {}
        override fun setCrashAssistEnabled(enabled: Boolean) {}
        override fun setShouldEnableCrashAssist(enabled: Boolean) { enableCalls += enabled }
    }

    /**
     * Each call builds a fresh profile stub, but every instance increments the same refreshes
     * counter.
     */
    private fun profiles(hasMobile: Boolean) = object : ProfileManager {
        override fun getHasMobile(): Flow<Boolean> = flowOf(hasMobile)
        override fun getHasMobileSync() = hasMobile
        override fun getMobileNumber(): Flow<String> = flowOf()
        override fun getProfile(): Flow<Profile> = flowOf()
        override fun isTagUser(): Flow<Boolean> = flowOf()
        override suspend fun refreshProfile() { refreshes++ }
        override suspend fun resetProfile() {}
    }

    /**
     * The lambda runs inside the flow builder, so a throwing answer throws only when the flow is
     * collected, not when the service or use case is built.
     */
    private fun service(answer: () -> CommonResult<String, ServerErrorResponse.ApiV3>) = object : PhoneNumberCollectionService {
        override suspend fun requestPhoneNumberVerification(id: String, requestBody: RequestPNCVerificationBody?) =
            flow<CommonResult<String, ServerErrorResponse.ApiV3>> { emit(answer()) }
        override suspend fun verifyPhoneNumber(id: String, verificationBody: PNCVerificationBody?) =
            flow<CommonResult<String, ServerErrorResponse.ApiV3>> { emit(answer()) }
    }

    @Test
    fun errorsAndFailuresChangeNothing() = runBlocking {
        // The server refuses code "0000" with error code 111.
        val refused = PNCVerificationUseCase(dispatchers, service { CommonResult.Error(ServerErrorResponse.ApiV3(111)) }, profiles(false), settings)
            .invoke("+15551234", "0000").first()
        // The error comes back with its code unchanged.
        assertEquals(111, (refused as CommonResult.Error).rawResponse.errorCode)
        // Here the service throws instead of answering. The result is still an Error value rather
        // than an exception escaping first().
        val failed = PNCVerificationUseCase(dispatchers, service { throw IllegalStateException("offline") }, profiles(false), settings)
            .invoke("+15551234", "1234").first()
        assertTrue(failed is CommonResult.Error)
        assertEquals(emptyList<Boolean>(), enableCalls)
        assertEquals(0, refreshes)
    }

    /** Phone-number collection: a failed call becomes an error result. */
    @Test
    fun aFailedRequestBecomesAnError() = runBlocking {
        // The request use case gets the same throwing service and must also turn the failure into
        // an Error.
        val failed = RequestPNCVerificationUseCase(dispatchers, service { throw IllegalStateException("offline") }).invoke("+15551234").first()
        assertTrue(failed is CommonResult.Error)
    }
}
