/*
 * Room row linking a roadside service type to a crash through crashId as a plain string; no
 * foreign key is declared, so deleting a crash leaves these rows.
 */
package com.talvario.mobilesdk.crash.internal.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvario.mobilesdk.crash.internal.RoadsideServiceTypeDataModel

@Entity(tableName = RoadsideServiceForCrashEntity.TABLE_NAME)
internal data class RoadsideServiceForCrashEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: RoadsideServiceTypeDataModel,
    val crashId: String
) {
    companion object {
        const val TABLE_NAME = "roadside_available_services_for_crash"
    }
}
