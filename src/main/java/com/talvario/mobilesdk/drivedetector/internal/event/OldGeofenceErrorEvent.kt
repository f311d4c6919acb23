/*
 * Records an error tied to one GeofenceId as an Event, stamped with its time.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation

/**
 * Keeps the triggering spot as an EventLocation rather than an OsLocation, beside the geofence
 * that was current at that moment.
 */
data class OldGeofenceErrorEvent(
    override val time: DdTime,
    val id: GeofenceId,
    val triggeringLocation: EventLocation,
    /** current geofence when event happens. */
    val currentGeofence: Geofence,
) : Event()
