package com.talvario.mobilesdk.drivedetector.internal.event.filters

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlinx.coroutines.flow.Flow

/**
 * Looks for recurring geofence breaks reported for old geofences. One stage of the event queue's filter pipeline.
 */
interface OldGeofenceBreakFilter {
    fun transform(upstream: Flow<Event>): Flow<Event>
}
