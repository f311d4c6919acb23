package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.retryWith
import kotlinx.coroutines.flow.collectLatest

// Refreshes the crash polling configuration through the repository whenever a session is present,
// retrying as the retry configuration allows
internal class CrashPollingConfigurationUpdaterImpl(
    private val crashPollingConfigurationRepository: RoadsideServiceRepository,
    private val idProvider: IdProvider,
    private val retryConfiguration: CrashDetectionDefaults,
) : PendingCrashFlusher {

    override suspend fun flushPendingCrashes() {
        // collect latest, refreshing only while session info is present
        idProvider.sessionInfo.collectLatest { session ->
            if (session != null) {
                // collectLatest cancels a refresh that is still retrying when a new session value
                // arrives, so a null session stops it and a new session starts a fresh refresh.
                retryWith(predicate = retryConfiguration.retryFlowPredicate()) {
                    crashPollingConfigurationRepository.refresh()
                }
            }
        }
    }
}
