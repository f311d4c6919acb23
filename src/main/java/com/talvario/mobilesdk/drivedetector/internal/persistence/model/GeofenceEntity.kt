/*
 * Holds at most one row per geofence type, since type is the primary key. The planting time,
 * transition, location and radius are flattened into that row as embedded columns.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = GeofenceEntity.TABLE_NAME)
internal data class GeofenceEntity(
    @PrimaryKey
    val type: GeofenceTypeEntity,
    @Embedded("plant_")
    val plantTime: DdTimeEntity,
    val transition: GeofenceTransitionEntity,
    val initialTrigger: GeofenceTransitionEntity?,
    @Embedded
    val location: EventLocationEntity,
    val radius: Float
) {
    companion object {
        const val TABLE_NAME = "geofence"
    }
}
