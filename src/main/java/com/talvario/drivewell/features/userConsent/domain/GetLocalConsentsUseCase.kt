/*
 * Loads the locally stored consents on the IO dispatcher and returns them as a cold flow that
 * emits the list once. The result travels through a CompletableDeferred, which holds either the
 * repository's list or, on failure, an empty list.
 */
package com.talvario.drivewell.features.userConsent.domain

import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository
import com.talvario.sdk.CLog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetLocalConsentsUseCase(private val userConsentRepository: ConsentRepository) {
    suspend operator fun invoke(): Flow<List<LocalConsentListItem>> {
        val consentList = CompletableDeferred<List<LocalConsentListItem>>()
        val axcExHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            CLog.e("GetLocalConsentsUseCase", "Unable to get local consents $exception")
            consentList.complete(emptyList())
        }
        try { withContext(Dispatchers.IO + axcExHandler) {
            consentList.complete(userConsentRepository.getConsentsLocal())
        } } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled caller does not get an empty result.
            throw e
        } catch (e: Exception) {
            // The handler is called directly because the exception comes out of withContext. It
            // logs the failure and completes the deferred with an empty list.
            axcExHandler.handleException(EmptyCoroutineContext, e)
        }
        return flow {
            emit(consentList.await())
        }
    }
}
