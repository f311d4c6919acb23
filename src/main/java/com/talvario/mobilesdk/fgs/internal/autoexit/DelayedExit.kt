package com.talvario.mobilesdk.fgs.internal.autoexit

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Schedules a delayed process exit through a [ProcessExitExecutor].
 */
internal interface DelayedExit {

    /**
     * Schedules a process exit with a given [delay] and [status].
     * Scheduled exit can be canceled with [DelayedExit.cancelPendingExit]
     */
    fun scheduleExit(
        delay: Duration = AUTO_EXIT_DELAY,
        status: Int = 0
    )

    /**
     * Cancels a pending exit scheduled with [DelayedExit.scheduleExit]
     */
    fun cancelPendingExit()

    private companion object {
        // Used when scheduleExit is called without a delay, so the process exits ten seconds after
        // scheduling.
        val AUTO_EXIT_DELAY: Duration = 10.seconds
    }
}
