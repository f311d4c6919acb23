package com.talvario.mobilesdk.drivedetector.internal.util

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DdTime(val bootCount: Int, val elapsedRealtimeNanos: Long, val systemMillis: Long?) : Comparable<DdTime> {
    /**
     * Orders by boot count, then elapsed realtime; systemMillis plays no part.
     */
    override fun compareTo(other: DdTime): Int =
        compareBy<DdTime> { it.bootCount }.thenBy { it.elapsedRealtimeNanos }.compare(this, other)

    // Elapsed realtime is only comparable within one boot; across boots the boot count difference is taken as days.
    operator fun minus(other: DdTime): Duration =
        (bootCount - other.bootCount).takeIf { it != 0 }?.toDuration(DurationUnit.DAYS)
            ?: (elapsedRealtimeNanos - other.elapsedRealtimeNanos).toDuration(DurationUnit.NANOSECONDS)

    /**
     * Prints only the wall-clock millis, or "null" when they are absent.
     */
    override fun toString() = systemMillis.toString()

    companion object {
        val ZERO = DdTime(0, 0L, 0L)
    }
}
