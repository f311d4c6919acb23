/*
 * Stores crash polling configurations and exposes one per crash id as a Flow; replacing the whole
 * set goes through delete-then-upsert.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity
import kotlinx.coroutines.flow.Flow

internal interface CrashPollingConfigurationDao {
    suspend fun upsertAll(configurations: List<CrashPollingConfigurationEntity>)

    fun observeByCrashId(crashId: String): Flow<CrashPollingConfigurationEntity?>

    suspend fun deleteAll()

    suspend fun upsertCrashPollingConfigurations(configurations: List<CrashPollingConfigurationEntity>) {
        // Clearing first removes configurations that are missing from the new list.
        deleteAll()
        upsertAll(configurations)
    }
}
