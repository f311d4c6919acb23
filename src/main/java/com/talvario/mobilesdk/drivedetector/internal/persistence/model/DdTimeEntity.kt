/*
 * Time stamp combining boot count, elapsed-realtime nanoseconds and optional wall-clock millis.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model

internal data class DdTimeEntity(
    val bootCount: Int,
    val elapsedRealtimeNanos: Long,
    val systemMillis: Long?
)
