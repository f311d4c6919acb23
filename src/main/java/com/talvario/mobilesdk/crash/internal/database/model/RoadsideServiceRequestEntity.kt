/*
 * Room row for a roadside service request, keyed by a string id; crash_id may be null, and extras
 * is stored as one string column.
 */
package com.talvario.mobilesdk.crash.internal.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvario.mobilesdk.crash.internal.RoadsideServiceTypeDataModel

@Entity(tableName = RoadsideServiceRequestEntity.TABLE_NAME)
internal data class RoadsideServiceRequestEntity (
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "type") val type: RoadsideServiceTypeDataModel,
    @ColumnInfo(name = "crash_id") val crashId: String?,
    @ColumnInfo(name = "extras") val extras: String,
) {
    companion object {
        const val TABLE_NAME = "roadside_service_requests"
    }
}
