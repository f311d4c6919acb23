/*
 * Declares storage access for the cached list of available roadside services, observed as a Flow.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import kotlinx.coroutines.flow.Flow

internal interface RoadsideDao {
    fun observeAvailableServices(): Flow<List<RoadsideServiceEntity>>

    suspend fun insertAvailableServices(services: List<RoadsideServiceEntity>)

    suspend fun deleteAllAvailableServices()

    /**
     * Deleting first means entries missing from the new list do not stay; an empty list leaves the
     * cache empty.
     */
    suspend fun replaceAvailableServices(services: List<RoadsideServiceEntity>) {
        deleteAllAvailableServices()
        insertAvailableServices(services)
    }
}
