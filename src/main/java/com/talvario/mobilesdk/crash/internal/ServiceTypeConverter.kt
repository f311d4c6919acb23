/*
 * Room type converters that map ConfirmationEntity to and from its value string for storage.
 */
package com.talvario.mobilesdk.crash.internal

import androidx.room.TypeConverter

internal class ServiceTypeConverter {
    private val lookup = ConfirmationEntity.entries.associateBy { it.value }

    @TypeConverter
    fun fromName(value: String?): ConfirmationEntity? {
        // Unknown strings give null instead of throwing, just as null input does.
        return value?.let { lookup[it] }
    }

    @TypeConverter
    fun toName(value: ConfirmationEntity?): String? {
        return value?.value
    }
}
