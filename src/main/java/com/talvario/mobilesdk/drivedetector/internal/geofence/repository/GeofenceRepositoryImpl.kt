package com.talvario.mobilesdk.drivedetector.internal.geofence.repository

import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceType
import com.talvario.mobilesdk.drivedetector.internal.persistence.GeofenceDao
import com.talvario.mobilesdk.drivedetector.internal.persistence.mapper.toDatabase
import com.talvario.mobilesdk.drivedetector.internal.persistence.mapper.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of [GeofenceRepository] that interacts with the local persistence layer
 * using [GeofenceDao] to manage geofence data.
 *
 * This class acts as the bridge between the domain layer's geofence abstractions
 * and the data/persistence layer's entities.
 */
internal class GeofenceRepositoryImpl(private val geofenceDao: GeofenceDao) : GeofenceRepository {

    /**
     * Retrieves a geofence by its [GeofenceType] from the local database.
     *
     * @param type The [GeofenceType] of the geofence to retrieve.
     * @return A [Flow] emitting the corresponding [Geofence] object if found,
     * or `null` if no geofence of the given type exists.
     */
    override fun get(type: GeofenceType): Flow<Geofence?> =
        geofenceDao.get(type.toDatabase()).map { it?.toDomain() }

    /**
     * Retrieves all geofences from the local database.
     *
     * @return A [Flow] that emits the list of all [Geofence]s each time it is updated.
     */
    override fun getAll(): Flow<List<Geofence>> =
        geofenceDao.getAll().map { it.map { geofence -> geofence.toDomain() } }

    /**
     * Removes a geofence of the specified [GeofenceType] from the local database.
     *
     * @param type The [GeofenceType] of the geofence to be removed.
     */
    override suspend fun remove(type: GeofenceType) {
        // Removal goes by type alone, not by a particular geofence. Collectors of get for this
        // type then receive null, because a missing row is mapped straight through as null.
        geofenceDao.delete(type.toDatabase())
    }

    /**
     * Updates or inserts a geofence in the local database.
     *
     * @param geofence The [Geofence] object to be updated and saved.
     */
    override suspend fun update(geofence: Geofence) {
        // This one call both inserts and replaces, so callers need not check get first. Which
        // stored row it replaces is decided by the DAO's key.
        geofenceDao.upsert(geofence.toDatabase())
    }
}
