package com.talvario.mobilesdk.crash.internal

import androidx.room.TypeConverter

internal class CrashStatusLookup {

    /**
     * The label map is built once; an unknown label yields null, and a duplicated label keeps the
     * last value.
     */
    private val converter: (String) -> RoadsideServiceType2? =
        RoadsideServiceType2.values()
            .map { it.label to it }
            .toMap()
            .let { m -> { label: String -> m[label] } }

    @TypeConverter
    fun parse(value: String?): RoadsideServiceType2? = value?.let(converter)

    @TypeConverter
    fun serialize(status: RoadsideServiceType2?): String? = status?.label
}
