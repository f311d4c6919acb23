/*
 * Stores two consent strings, one for before authentication and one for after, in a Preferences
 * DataStore file named by NAME. Reads take the first snapshot emitted by the data flow, and writes
 * run as DataStore edit transactions.
 */
package com.talvario.drivewell.features.userConsent.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class UserConsentDataStoreManagerImpl(
    private val context: Context
) : UserConsentDataStoreManager {

    /**
     * The delegate opens the DataStore file named NAME the first time it is accessed through the
     * context.
     */
    private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = NAME)

    override suspend fun clearUserConsentData() {
        context.appDataStore.edit {
            // Removes every key in this file, so both the before-auth and after-auth values go
            // together.
            it.clear()
        }
    }

    override suspend fun getUserConsentPreferenceAfterAuth(): String {
        val prefs = context.appDataStore.data.first()
        // An absent key yields an empty string, so callers cannot tell it apart from a stored
        // empty value.
        return prefs[userConsentDataAfterAuthKey] ?: ""
    }

    override suspend fun getUserConsentPreferenceBeforeAuth(): String {
        val prefs = context.appDataStore.data.first()
        return prefs[userConsentDataBeforeAuthKey] ?: ""
    }

    override suspend fun saveUserConsentPreferencesAfterAuth(
        userPreference: String
    ) {
        context.appDataStore.edit {
            it[userConsentDataAfterAuthKey] = userPreference
        }
    }

    override suspend fun saveUserConsentPreferencesBeforeAuth(userPreference: String) {
        context.appDataStore.edit {
            it[userConsentDataBeforeAuthKey] = userPreference
        }
    }

    companion object {
        private const val NAME = "user_consent_preference"
        private val userConsentDataBeforeAuthKey =
            stringPreferencesKey("user_consent_data_key_before_auth")
        private val userConsentDataAfterAuthKey =
            stringPreferencesKey("user_consent_data_key_after_auth")
    }
}
