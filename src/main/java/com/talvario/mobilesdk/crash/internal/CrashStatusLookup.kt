/*
 * Room type converters that store RoadsideServiceTypeDataModel values as their label strings and
 * turn labels back into values.
 */
package com.talvario.mobilesdk.crash.internal

import androidx.room.TypeConverter

internal class CrashStatusLookup {

    /**
     * The label-to-constant map is built once per instance. An unknown label yields null, and a
     * duplicated label maps to the last constant.
     */
    private val converter: (String) -> RoadsideServiceTypeDataModel? =
        RoadsideServiceTypeDataModel.values()
            .map { it.label to it }
            .toMap()
            .let { m -> { label: String -> m[label] } }

    @TypeConverter
    fun parse(value: String?): RoadsideServiceTypeDataModel? = value?.let(converter)

    @TypeConverter
    fun serialize(status: RoadsideServiceTypeDataModel?): String? = status?.label
}
