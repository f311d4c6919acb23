/*
 * Converts GeofenceTypeEntity to and from its string value, which is the stored key of each
 * geofence row because type is that table's primary key.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.converter

import androidx.room.TypeConverter
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity

internal class GeofenceTypeConverter {
    private val lookupMap: Map<String, GeofenceTypeEntity> =
        GeofenceTypeEntity.values().map { it.value to it }.toMap()

    @TypeConverter
    fun fromString(value: String?): GeofenceTypeEntity? {
        // A string matching no constant reads back as null.
        return value?.let { lookupMap[it] }
    }

    @TypeConverter
    fun toString(value: GeofenceTypeEntity?): String? {
        return value?.value
    }
}
