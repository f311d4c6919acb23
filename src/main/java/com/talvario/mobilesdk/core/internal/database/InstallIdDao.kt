/*
 * Room DAO for the install id table. getInstallId returns null when the table is empty and
 * otherwise one arbitrary row, since the query applies LIMIT 1 with no ordering.
 */
package com.talvario.mobilesdk.core.internal.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity

@Dao
interface InstallIdDao {
    @Query("SELECT * FROM ${InstallIdEntity.TABLE_NAME} LIMIT 1")
    suspend fun getInstallId(): InstallIdEntity?

    @Insert
    suspend fun insert(installId: InstallIdEntity)

    @Query("DELETE FROM ${InstallIdEntity.TABLE_NAME}")
    suspend fun delete()

    /**
     * Deleting and inserting in one transaction keeps readers from seeing the table empty between
     * the two steps.
     */
    @Transaction
    suspend fun replace(installId: InstallIdEntity) {
        delete()
        insert(installId)
    }
}
