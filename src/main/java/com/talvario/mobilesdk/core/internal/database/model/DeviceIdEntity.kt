package com.talvario.mobilesdk.core.internal.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 leaves Room to generate the key on insert.
 */
@Entity(tableName = DeviceIdEntity.TABLE_NAME)
data class DeviceIdEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo("device_id") val deviceId: String = "",
) {
    // The same field under the name the device id migration reads it by.
    val deviceIdAlias get() = deviceId

    companion object {
        const val TABLE_NAME = "device_id"
    }
}
