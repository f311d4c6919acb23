/*
 * Moves a stored DriveWell session from the preferences into the session token table, running on
 * the IO dispatcher. migrate reads the session id and user id, each from its plaintext key or else
 * by decrypting its encrypted key, and also reads the short user id. If any of the three is
 * missing, it logs and returns false. Otherwise it inserts one token row and then clears the
 * session keys. Any exception is logged, the keys are still cleared, and the result is false.
 */
package com.talvario.mobilesdk.core.internal.session.migration

import android.content.SharedPreferences
import com.talvario.mobilesdk.core.internal.ApiLogFacade
import com.talvario.mobilesdk.core.internal.DriveWellPreferencesQualifier
import com.talvario.mobilesdk.core.internal.KeyStoreHelper
import com.talvario.mobilesdk.core.internal.SessionMigration
import com.talvario.mobilesdk.core.internal.SessionTokenDao
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves a session stored in the DriveWell preferences into the session token table.
 */
internal class DriveWellSessionMigration(
    private val sessionTokenDao: SessionTokenDao,
    @DriveWellPreferencesQualifier private val driveWellPreferences: SharedPreferences,
    private val keyStoreHelper: KeyStoreHelper,
    private val dispatchers: Dispatchers
): SessionMigration {

    companion object {
        const val PREFS_NAME = "CMT_prefs"
        const val SESSION_ID_KEY = "session_id"
        const val ENCRYPTED_SESSION_ID_KEY = "encrypted_session_id"
        const val USER_ID_KEY = "user_id" //full user id
        const val ENCRYPTED_USER_ID_KEY = "encrypted_user_id" //full user id
        const val SHORT_USER_ID_KEY = "short_user_id" // short user id
        const val SDK_PERSISTED_KEY = "cmt_sdk_persisted"
        private const val LOG_TAG = "DriveWellSessionMigration"
    }

    override suspend fun migrate() = withContext(dispatchers.io()) {
        try {
            // Load existing data from preferences
            val sessionId = loadSessionId()
            val userId = loadUserId()
            // A missing key reads as 0, which the check below treats the same as having no
            // session.
            val shortId = driveWellPreferences.getLong(SHORT_USER_ID_KEY, 0)

            // Save the data into the database
            if (sessionId.isEmpty() || userId.isEmpty() || shortId == 0L) {
                ApiLogFacade.logInfo(LOG_TAG, "Skipping migration, invalid session")
                false
            } else {
                val newSession = SessionTokenEntity(
                    0,
                    sessionId,
                    null,
                    userId,
                    shortId,
                    emptyMap()
                )

                sessionTokenDao.insert(newSession)

                // Delete data only when the token was persisted in the database
                clearPreferences()

                ApiLogFacade.logInfo(LOG_TAG, "Session migration success")
                true
            }
        } catch (exception: Throwable) {
            ApiLogFacade.logError(LOG_TAG, "Unexpected exception during migration", exception)
            // Clearing on failure too means a later call finds no stored values and skips, instead
            // of hitting the same exception again.
            clearPreferences()
            false
        }
    }

    private fun loadSessionId(): String {
        // An empty plaintext value counts as absent, so a stored "" with a filled encrypted key
        // falls through to the decrypted value. If neither key holds a non-empty value, the result
        // is "", which migrate rejects as an invalid session.
        return driveWellPreferences.getString(SESSION_ID_KEY, null)?.takeIf { it.isNotEmpty() }
            ?: driveWellPreferences.getString(ENCRYPTED_SESSION_ID_KEY, null)?.takeIf { it.isNotEmpty() }?.let { encryptedSessionId ->
                keyStoreHelper.decrypt(encryptedSessionId)
            }
            ?: ""
    }

    /**
     * Uses the same order as loadSessionId: the plaintext key first, then the decrypted encrypted
     * key, then "".
     */
    private fun loadUserId(): String {
        return driveWellPreferences.getString(USER_ID_KEY, null)?.takeIf { it.isNotEmpty() }
            ?: driveWellPreferences.getString(ENCRYPTED_USER_ID_KEY, null)?.takeIf { it.isNotEmpty() }?.let { encryptedUserId ->
                keyStoreHelper.decrypt(encryptedUserId)
            }
            ?: ""
    }

    private fun clearPreferences() {
        // Removes only the five session keys, so other entries in these preferences remain. commit
        // writes before returning, so the keys are gone by the time migrate reports its result.
        driveWellPreferences.edit().apply {
            remove(SESSION_ID_KEY)
            remove(ENCRYPTED_SESSION_ID_KEY)
            remove(USER_ID_KEY)
            remove(ENCRYPTED_USER_ID_KEY)
            remove(SHORT_USER_ID_KEY)
            // Written synchronously
            commit()
        }
    }
}
