/*
 * A geofence transition with the id that fired, the location that triggered it and an optional
 * resolved Geofence; asLocation turns it into a LocationEvent.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTransition
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class GeofenceBreakEvent(
    override val time: DdTime,
    val geofenceTransition: GeofenceTransition,
    val geofenceId: GeofenceId,
    val resolvedGeofence: Geofence?,
    val triggeringLocation: OsLocation,
) : Event()
