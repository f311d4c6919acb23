/*
 * Extension members that forward to AggregateCarConnectionEventExtKt and LocationEventExtKt; the
 * properties are recomputed on every read.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation

// Kotlin access to the helpers of AggregateCarConnectionEventExtKt and LocationEventExtKt.

internal val AggregateCarConnectionEvent.isConnected: Boolean
    get() = AggregateCarConnectionEventExtKt.isConnected(this)

/**
 * Nullable, so callers must handle an event with no state-change reason.
 */
internal val AggregateCarConnectionEvent.reason: StateChangeReason?
    get() = AggregateCarConnectionEventExtKt.getReason(this)

/**
 * A function, not a property: it builds the EventLocation on each call.
 */
internal fun LocationEvent.eventLocation(): EventLocation = LocationEventExtKt.eventLocation(this)
