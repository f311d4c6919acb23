/*
 * Room row for crash settings; id defaults to 0, so rows built without an id share one key, and
 * both flags may be null.
 */
package com.talvario.mobilesdk.crash.internal.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CrashSettingsEntity.TABLE_NAME)
internal data class CrashSettingsEntity(
    @PrimaryKey val id: Long = 0,
    val isEnabledForAccount: Boolean? = null,
    val isEnabledForDevice: Boolean? = null,
) {
    companion object {
        const val TABLE_NAME = "crashSettings"
    }
}
