/*
 * Runs as a crash flush task that watches session info from the id provider. For each non-null
 * session value, it calls the settings refresh under the retry policy from the defaults object.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.retryWith
import kotlinx.coroutines.flow.collectLatest

/**
 * Refreshes crash settings, with retries, whenever an id is available
 */
public class CrashSettingsUpdaterImpl(
    private val idProvider: IdProvider,
    private val crashSettingsRepository: CrashDetectionApi,
    private val retryConfiguration: CrashDetectionDefaults,
) : CrashFlushTask {

    /**
     * collectLatest cancels a refresh that is still running, retries included, once a newer
     * session value arrives, so only the latest session is refreshed. Null values do nothing.
     */
    override suspend fun run() {
        idProvider.sessionInfo.collectLatest {
            if (it != null) {
                retryWith(retryConfiguration.retryPredicate()) {
                    crashSettingsRepository.refresh()
                }
            }
        }
    }
}
