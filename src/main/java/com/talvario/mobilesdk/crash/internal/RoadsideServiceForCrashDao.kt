/*
 * Declares storage access for roadside services linked to crashes; upsert replaces the whole table
 * by deleting every row, not just one crash's, before inserting.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import kotlinx.coroutines.flow.Flow

internal interface RoadsideServiceForCrashDao {
    fun observeServicesForCrash(crashId: String): Flow<List<RoadsideServiceForCrashEntity>>
    suspend fun deleteAll()
    suspend fun insert(services: List<RoadsideServiceForCrashEntity>)
    suspend fun upsert(services: List<RoadsideServiceForCrashEntity>) {
        deleteAll()
        insert(services)
    }
}
