package com.talvario.mobilesdk.drivedetector.internal.wakelock

import kotlin.time.Duration

/**
 * Keeps the device awake for a while: each request holds its own partial wakelock until the
 * timeout ends it.
 */
interface TimedWakelocks {
    fun addRequest(timeout: Duration, tag: String)
}
