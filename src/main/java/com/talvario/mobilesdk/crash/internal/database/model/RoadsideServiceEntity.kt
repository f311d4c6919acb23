/*
 * Room table listing roadside service types; an id of 0 with autoGenerate lets SQLite assign a
 * fresh key on insert.
 */
package com.talvario.mobilesdk.crash.internal.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvario.mobilesdk.crash.internal.RoadsideServiceTypeDataModel

@Entity(tableName = RoadsideServiceEntity.TABLE_NAME)
internal data class RoadsideServiceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: RoadsideServiceTypeDataModel
) {

    companion object {
        const val TABLE_NAME = "roadside_available_services"
    }
}
