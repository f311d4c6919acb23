package com.talvario.mobilesdk.crash.internal.database

import androidx.room.TypeConverter
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Stores a ZonedDateTime as epoch milliseconds and reads it back in UTC; null stays null.
 */
internal class ZonedDateTimeConverter {
    @TypeConverter
    fun toEpochMillis(value: ZonedDateTime?): Long? = value?.toInstant()?.toEpochMilli()

    @TypeConverter
    fun toZonedDateTime(value: Long?): ZonedDateTime? = value?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC) }
}
