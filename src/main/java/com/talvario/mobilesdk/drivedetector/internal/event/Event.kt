/*
 * Base type for detector events, each carrying a time, plus flow filters that keep only events
 * later than a reference time and a converter that reduces events holding a location to a plain
 * LocationEvent.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlin.time.Duration

sealed class Event {
    abstract val time: DdTime
}

internal inline fun <reified T : Event> Flow<T>.after(time: DdTime) =
    filter { event -> event.time > time }

internal inline fun <reified T : Event> Flow<T>.after(stateChange: StateChange) =
    after(stateChange.time, stateChange.overlap)

/**
 * Keeps an event only when it comes more than tolerance after the reference time, so events within
 * the overlap window are dropped.
 */
internal inline fun <reified T : Event> Flow<T>.after(time: DdTime, tolerance: Duration) =
    filter { event -> (event.time - time) > tolerance }

/**
 * Geofence breaks yield their triggering location with the event's own time; every other event
 * type gives null.
 */
internal fun Event.asLocation(): LocationEvent? = when (this) {
    is LocationEvent -> this
    is GeofenceBreakEvent -> LocationEvent(time, triggeringLocation)
    is ManualGeofenceBreakEvent -> LocationEvent(time, triggeringLocation)
    else -> null
}
