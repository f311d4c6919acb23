package com.talvario.drivewell.features.userConsent.domain

import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.data.repository.ConsentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case for handling consent data storage operations.
 * This use case provides methods to interact with the consent repository for
 * local storage.
 */
class ConsentDataStoreUseCase(
    private  val userConsentRepository: ConsentRepository
) {

    /**
     * Clears all locally stored consent data.
     */
    suspend fun clearConsentData() {
        // Switches to the IO dispatcher so main-thread callers are not blocked, and suspends until
        // clearing finishes.
        withContext(Dispatchers.IO) {
            userConsentRepository.clearConsentData()
        }
    }

    /**
     * Returns the consent saved before authentication, read on the IO dispatcher.
     */
    suspend fun getUserPreferredConsent(): String {
        return withContext(Dispatchers.IO) {
            userConsentRepository.getUserConsentFromDataStoreBeforeAuth()
        }
    }

    /**
     * Stores the list as pre-authentication consent and suspends until it is written.
     */
    suspend fun saveUserConsent(userConsentList: List<LocalConsentListItem>) {
        withContext(Dispatchers.IO) {
            userConsentRepository.saveUserConsentToDataStoreBeforeAuth(userConsentList)
        }
    }
}
