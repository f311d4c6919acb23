/*
 * Grants each wakelock request by creating a partial wakelock from the PowerManager and acquiring
 * it with a timeout; no lock is kept or reused across calls.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakelock

import android.os.PowerManager
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlin.time.Duration

class TimedWakelocksImpl(private val powerManager: PowerManager) : TimedWakelocks {
    private val log: Logger = logger("DD.TimedWakelock")

    override fun addRequest(timeout: Duration, tag: String) {
        try {
            // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK; each request gets a new lock that is
            // released only by its timeout.
            val newWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
            // The timeout is truncated to whole milliseconds, so 1.9 ms becomes 1 ms.
            newWakeLock.acquire(timeout.inWholeMilliseconds)
        } catch (throwable: Throwable) {
            // Any Throwable from creating or acquiring is logged with the tag and not rethrown.
            log.e("acquireWakeLock failed", mapOf("tag" to tag), throwable)
        }
    }
}
