/*
 * Holds one manual geofence break as an Event, stamped with the time it happened.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

/**
 * Pairs the broken Geofence with the OsLocation fix that triggered the break.
 */
data class ManualGeofenceBreakEvent(
    override val time: DdTime,
    val triggeringGeofence: Geofence,
    val triggeringLocation: OsLocation,
) : Event()
