/*
 * A timestamped OS location fix, also produced by asLocation from geofence-break events.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class LocationEvent(
    override val time: DdTime,
    val payload: OsLocation
) : Event()
