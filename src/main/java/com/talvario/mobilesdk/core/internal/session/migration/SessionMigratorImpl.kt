/*
 * Runs a device-id purge, then migrates a DriveWell session only if the token table has no current
 * session. The work runs on the IO dispatcher. Failures during the lookup or the migration are
 * logged and swallowed, so clearSession does not throw for them.
 */
package com.talvario.mobilesdk.core.internal.session.migration

import com.talvario.mobilesdk.core.internal.ApiLogFacade
import com.talvario.mobilesdk.core.internal.SessionClearer
import com.talvario.mobilesdk.core.internal.SessionCleaner
import com.talvario.mobilesdk.core.internal.SessionMigration
import com.talvario.mobilesdk.core.internal.SessionTokenDao
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class SessionMigratorImpl(
    private val sessionMigration: SessionMigration,
    private val deviceIdMigration: SessionCleaner,
    private val dao: SessionTokenDao,
    private val dispatchers: Dispatchers
) : SessionClearer {

    companion object {
        private const val LOG_TAG = "SessionMigratorImpl"
    }

    override suspend fun clearSession() {
        withContext(dispatchers.io()) {
            // The purge sits outside the try, so if it throws, the exception reaches the caller
            // and no migration is attempted.
            deviceIdMigration.purge()
            try {
                // first() takes the flow's current value. A null value means no stored token, so
                // an existing session is never replaced by migrated data.
                val currentSession = dao.observe().first()
                if (currentSession == null) {
                    sessionMigration.migrate()
                }
            } catch (exception: Throwable) {
                ApiLogFacade.logError(
                    LOG_TAG, "Unexpected exception during migration",
                    exception
                )
            }
        }
    }
}
