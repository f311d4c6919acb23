/*
 * Keeps crash data refreshed while a session exists. Session presence and the repository's polling
 * settings are merged, and each distinct setting starts a loop that calls the crash manager's
 * refresh every interval until a deadline. A new setting or a lost session cancels the running
 * loop.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Clocks
import com.talvario.mobilesdk.util.internal.exponentialBackoff
import com.talvario.mobilesdk.util.internal.repeatWhen
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

class CrashPollingImpl(
    private val currentCrashPollingRepository: CrashPollingFlowSource,
    private val crashManager: CrashManager,
    private val idProvider: IdProvider,
    private val clocks: Clocks,
) : CrashRefreshService {
    /**
     * The deadline is the last accident-state update plus maxTime milliseconds: an update at
     * 10:00:00 with maxTime 300000 gives 10:05:00.
     */
    override suspend fun refresh() {
        val identifiedFlow = idProvider.sessionInfo.map { it != null }
        // Data becomes null whenever unauthenticated, and distinctUntilChanged stops equal repeats
        // from restarting the loop.
        identifiedFlow.combine(currentCrashPollingRepository.observeCrashes()) { isAuthenticated, data ->
            data.takeIf { isAuthenticated }
        }.distinctUntilChanged().flatMapLatest { data ->
            when (data) {
                // flatMapLatest cancels the previous loop, and this empty flow starts no new one.
                null -> emptyFlow()
                else -> pollFlow(
                    booleanInterval = data.interval,
                    maxTime = data.accidentStateUpdatedAt
                        .plus(data.maxTime, ChronoUnit.MILLIS)
                        .toInstant()
                )
            }
        }.collect()
    }

    // Refreshes crashes every interval until maxTime has passed; failed refreshes are retried with backoff.
    private fun pollFlow(booleanInterval: Long, maxTime: Instant): Flow<Unit> {
        return flow<Unit> {
            // If this throws, retryWhen backs off, starting from the same interval.
            crashManager.refresh()
        }.repeatWhen { _ ->
            val currentTime = Instant.now(clocks.clock())
            // After each refresh, wait one interval and repeat only while the clock is before
            // maxTime.
            when {
                currentTime.isBefore(maxTime) -> {
                    delay(booleanInterval)
                    true
                }

                else -> false
            }
        }.retryWhen(
            exponentialBackoff(initialDelay = booleanInterval)
        )
    }
}
