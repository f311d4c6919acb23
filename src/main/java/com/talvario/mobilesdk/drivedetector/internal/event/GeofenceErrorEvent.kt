/*
 * An integer geofence error code stamped with its event time.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime

data class GeofenceErrorEvent(
    override val time: DdTime,
    val errorCode: Int,
) : Event()
