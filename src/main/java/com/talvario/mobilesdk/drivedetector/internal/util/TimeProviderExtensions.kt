/*
 * Extension functions on TimeProvider that forward to static helpers, passing the receiver as the
 * first argument.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

// Kotlin access to the TimeProvider helpers of TimeProviderExtKt.

internal fun TimeProvider.now(): DdTime = TimeProviderExtKt.now(this)

/**
 * Uses the caller's own elapsed-realtime and wall-clock readings instead of reading the clocks
 * again.
 */
internal fun TimeProvider.ddTime(elapsedRealtimeNanos: Long, systemMillis: Long): DdTime =
    TimeProviderExtKt.ddTime(this, elapsedRealtimeNanos, systemMillis)
