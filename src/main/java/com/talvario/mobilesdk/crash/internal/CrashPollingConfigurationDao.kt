package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity
import kotlinx.coroutines.flow.Flow

internal interface CrashPollingConfigurationDao {
    suspend fun insertAll(configurations: List<CrashPollingConfigurationEntity>)

    fun observeByCrashId(crashId: String): Flow<List<CrashPollingConfigurationEntity>>

    suspend fun deleteAll()

    /**
     * Clears configurations for every crash, not only those in the list; an empty list leaves
     * none.
     */
    suspend fun replaceAll(configurations: List<CrashPollingConfigurationEntity>) {
        deleteAll()
        insertAll(configurations)
    }
}
