/*
 * Pairs a geofence type with an unprefixed embedded time stamp.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model

import androidx.room.Embedded

internal data class GeofenceIdEntity(
    val type: GeofenceTypeEntity,
    @Embedded
    val time: DdTimeEntity
)
