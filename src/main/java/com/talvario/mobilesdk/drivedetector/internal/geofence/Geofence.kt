/*
 * Immutable value describing one geofence; as a data class, two instances with equal fields
 * compare equal.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation

data class Geofence(
    val id: GeofenceId,
    val transition: GeofenceTransition,
    val initialTrigger: GeofenceTransition?,
    val location: EventLocation,
    val radius: Float,
)
