/*
 * Room row holding a polling interval and a maximum polling time, both in milliseconds, with one
 * row per distinct state string.
 */
package com.talvario.mobilesdk.crash.internal.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CrashPollingConfigurationEntity.TABLE_NAME)
internal data class CrashPollingConfigurationEntity (
    @PrimaryKey val state: String,
    val intervalInMillis: Long,
    val maxTimeInMillis: Long
) {
    companion object {
        const val TABLE_NAME = "crashPollingConfiguration"
    }
}
