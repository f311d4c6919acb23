package com.talvario.sdk.internal.util

import android.os.SystemClock

/**
 * The time since boot, sleep included.
 */
class TimeProviderImpl : TimeProvider {
    override fun elapsedRealTime(): Long = SystemClock.elapsedRealtime()
}
