/*
 * Adds geofence details to a stream of events: for each geofence break event, it finds the
 * geofence with the same id and copies it into the event. The transform step calls
 * resolveGeofence, which takes one snapshot of the manager's geofence list and searches it.
 */
package com.talvario.mobilesdk.drivedetector.internal.event.filters

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

internal class GeofenceBreakResolverFilterImpl(private val geofenceManager: GeofenceManager) :
    GeofenceBreakResolverFilter {

    /**
     * Scans in order, so if ids repeat, the first match wins; gives null when nothing matches.
     */
    private fun Iterable<Geofence>.byId(id: GeofenceId): Geofence? = firstOrNull { it.id == id }

    suspend fun resolveGeofence(event: GeofenceBreakEvent): Geofence? {
        // Takes only the first list the flow emits, so each event is matched against that
        // snapshot. A null result is still copied into the event.
        return geofenceManager.getAllGeofences().first().byId(event.geofenceId)
    }

    // Attaches the matching geofence to each geofence break event; other events pass through unchanged.
    override fun transform(upstream: Flow<Event>): Flow<Event> = upstream.transform { event ->
        if (event is GeofenceBreakEvent) {
            // Suspends until the lookup finishes, so emitted events keep their upstream order.
            emit(event.copy(resolvedGeofence = resolveGeofence(event)))
        } else {
            emit(event)
        }
    }
}
