/*
 * Reduces the crash event list to at most one crash to poll, or null when no entry's window is
 * open.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.util.internal.Clocks
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class CurrentCrashPollingRepositoryImpl(
    private val currentCrashPollingDao: CrashEventSource,
    private val clocks: Clocks
) : CrashPollingFlowSource {
    /**
     * Example: an entry updated at 10:00:00 with maxTime 60000 passes while now is before
     * 10:01:00, and filtering reruns only when the source emits.
     */
    override fun observeCrashes(): Flow<CurrentCrashPollingDataModel?> {
        // Keep only entries whose polling window is still open and pick the one with the shortest interval
        return currentCrashPollingDao.getEvents()
            .map { crashes ->
                crashes
                    .filter { it.accidentStateUpdatedAt.plus(it.maxTime, ChronoUnit.MILLIS).isAfter(ZonedDateTime.now(clocks.clock)) }
                    .minByOrNull { it.interval }
            }
            .distinctUntilChanged()
    }
}
