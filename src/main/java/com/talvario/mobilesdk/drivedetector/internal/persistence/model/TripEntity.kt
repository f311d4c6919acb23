package com.talvario.mobilesdk.drivedetector.internal.persistence.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Insert with id 0 to get a generated key. A null lastLocation leaves every last_ column null.
 */
@Entity(tableName = TripEntity.TABLE_NAME)
internal data class TripEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @Embedded("start_")
    val startTime: DdTimeEntity,
    @Embedded("stop_")
    val stopTime: DdTimeEntity,
    @Embedded("last_")
    val lastLocation: EventLocationEntity?
) {
    companion object {
        const val TABLE_NAME = "trip"
    }
}
