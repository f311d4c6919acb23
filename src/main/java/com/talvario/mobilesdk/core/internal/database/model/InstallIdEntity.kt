package com.talvario.mobilesdk.core.internal.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key; replace() keeps one row.
 */
@Entity(tableName = InstallIdEntity.TABLE_NAME)
data class InstallIdEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo("install_id") val installId: String = "",
) {
    // The same fields under the names the DAO reads them by.
    val idAlias get() = id
    val installIdAlias get() = installId

    companion object {
        const val TABLE_NAME = "install_id"
    }
}
