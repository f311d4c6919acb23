/*
 * Storage access for roadside request entities, offering an observable list of all rows plus bulk
 * delete, upsert and insert methods.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO interface for accessing [RoadsideServiceRequestEntity] objects
 */
internal interface RoadsideServiceRequestDao {
    public fun observeAll(): Flow<List<RoadsideServiceRequestEntity>>

    public suspend fun deleteAll()

    public suspend fun upsertAll(entities: List<RoadsideServiceRequestEntity>)

    public suspend fun insertAll(entities: List<RoadsideServiceRequestEntity>)

    /**
     * Deletes every row before inserting, so afterwards the table holds only the given entities,
     * and an empty list leaves it empty.
     */
    public suspend fun replaceAllRequest(entities: List<RoadsideServiceRequestEntity>) {
        deleteAll()
        insertAll(entities)
    }
}
