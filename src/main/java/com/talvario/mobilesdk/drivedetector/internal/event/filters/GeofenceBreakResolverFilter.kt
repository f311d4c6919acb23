package com.talvario.mobilesdk.drivedetector.internal.event.filters

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlinx.coroutines.flow.Flow

/**
 * Attaches the stored geofence to each geofence break. One stage of the event queue's filter pipeline.
 */
interface GeofenceBreakResolverFilter {
    fun transform(upstream: Flow<Event>): Flow<Event>
}
