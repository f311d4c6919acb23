/*
 * Declares the stored-crash data access contract: observable queries, lookup by id, and suspend
 * writes that replaceAll combines.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashEntity
import kotlinx.coroutines.flow.Flow

internal interface CrashDao {

    fun observeUnsent(): Flow<List<CrashEntity>>

    fun observeAll(): Flow<List<CrashEntity>>

    suspend fun findById(id: String): CrashEntity?

    suspend fun deleteAll()

    suspend fun insertAll(crashes: List<CrashEntity>)

    /**
     * Clears every stored crash before inserting, so rows missing from the list do not survive,
     * and an empty list leaves the store empty.
     */
    suspend fun replaceAll(crashes: List<CrashEntity>) {
        deleteAll()
        insertAll(crashes)
    }
}
