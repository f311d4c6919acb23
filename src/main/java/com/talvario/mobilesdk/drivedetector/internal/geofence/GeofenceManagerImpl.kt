/*
 * Keeps planted geofences, stored geofence records and the dirty-geofence tracker in step. Reads
 * pass straight through to the repository as flows, while clear, plant and replant share one mutex
 * so their remove, store and plant steps never interleave. Plant failures are logged and reported
 * to the tracker instead of thrown, except cancellation.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofencePlanter
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepository
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class GeofenceManagerImpl(
    private val geofencePlanter: GeofencePlanter,
    private val geofenceRepository: GeofenceRepository,
    private val dirtyGeofenceTracker: DirtyGeofenceTracker,
) : GeofenceManager {

    private val log: Logger = logger("DD.GeofenceManager")

    // Serializes clear, plant and replant operations
    private val mutex = Mutex()

    override fun getAllGeofences(): Flow<List<Geofence>> = geofenceRepository.getAll()
    override fun getUserGeofence() = geofenceRepository.get(GeofenceType.User)
    override fun getParkedGeofence(): Flow<Geofence?> = geofenceRepository.get(GeofenceType.Parked)

    /**
     * The tracker hears of a User clear before removal starts, so it is notified even if a removal
     * then throws.
     */
    override suspend fun clear(type: GeofenceType) = mutex.withLock {
        if (type == GeofenceType.User) dirtyGeofenceTracker.onGeofenceCleared()

        geofencePlanter.remove(type)
        geofenceRepository.remove(type)
    }

    override suspend fun plant(geofence: Geofence) = mutex.withLock {
        doPlant(geofence)
    }

    override suspend fun replant(type: GeofenceType) = mutex.withLock {
        // Read the stored geofence of this type and plant it again
        val geofence = geofenceRepository.get(type).first()
        // With no stored geofence of this type, nothing is removed or planted.
        if (geofence != null) doPlant(geofence)
    }

    /**
     * Callers must already hold the mutex; Mutex is not reentrant, so locking here would deadlock
     * when called from plant.
     */
    private suspend fun doPlant(geofence: Geofence) {
        runCatching {
            // Removing the old geofence of this type first makes planting a replacement rather
            // than an addition.
            geofencePlanter.remove(geofence.id.type)
            geofenceRepository.update(geofence)
            geofencePlanter.plant(geofence)
            log.d("Planted geofence", mapOf("geofence" to geofence.toString()))
            if (geofence.id.type == GeofenceType.User) dirtyGeofenceTracker.onGeofencePlanted()
        }.onFailure {
            // Rethrown because runCatching would otherwise swallow coroutine cancellation and log
            // it as a plant error.
            if (it is CancellationException) throw it
            log.e("Failed to plant geofence", mapOf("geofence" to geofence.toString()), it)
            // A failure after the update can leave the record stored but unplanted.
            dirtyGeofenceTracker.onGeofencePlantError()
        }
    }
}
