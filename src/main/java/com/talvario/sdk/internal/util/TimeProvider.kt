package com.talvario.sdk.internal.util

/**
 * The clock the SDK measures intervals with; tests can hand in their own.
 */
interface TimeProvider {
    fun elapsedRealTime(): Long
}
