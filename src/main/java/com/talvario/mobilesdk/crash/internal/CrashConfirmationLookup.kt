package com.talvario.mobilesdk.crash.internal

import androidx.room.TypeConverter

/**
 * The label-to-state map is built once per instance; if two entries shared a label, associateBy
 * would keep the last one.
 */
internal class CrashConfirmationLookup {
    /**
     * look up the CrashEscalationState value by String id
     */
    private val parser: (String) -> CrashEscalationState? =
        CrashEscalationState.entries.associateBy { it.label }::get

    /**
     * returns a CrashEscalationState for the matching id string, or null if not
     * recognized
     */
    @TypeConverter
    fun fromValue(value: String) = parser(value)

    /**
     * returns the id string for the matching CrashEscalationState value
     */
    @TypeConverter
    fun toValue(confirmation: CrashEscalationState) = confirmation.label

}
