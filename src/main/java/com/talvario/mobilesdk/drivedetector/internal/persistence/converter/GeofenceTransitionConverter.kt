/*
 * Converts GeofenceTransitionEntity to and from its string value so Room can store it in a text
 * column.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.converter

import androidx.room.TypeConverter
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTransitionEntity

internal class GeofenceTransitionConverter {
    /**
     * Built once per converter from every constant's value. If two constants share a value, the
     * later constant wins.
     */
    private val lookupMap: Map<String, GeofenceTransitionEntity> =
        GeofenceTransitionEntity.values().map { it.value to it }.toMap()

    @TypeConverter
    fun fromString(value: String?): GeofenceTransitionEntity? {
        // Null and unrecognised strings both read back as null.
        return value?.let { lookupMap[it] }
    }

    @TypeConverter
    fun toString(value: GeofenceTransitionEntity?): String? {
        return value?.value
    }
}
