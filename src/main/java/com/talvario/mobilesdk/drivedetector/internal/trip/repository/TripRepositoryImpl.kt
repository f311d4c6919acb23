/*
 * Adapts the trip DAO to the domain repository: read queries come back as flows of database rows
 * that are converted to domain trips on every emission, and writes convert a domain trip to its
 * database form before passing it on.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip.repository

import com.talvario.mobilesdk.drivedetector.internal.persistence.TripDao
import com.talvario.mobilesdk.drivedetector.internal.persistence.mapper.toDatabase
import com.talvario.mobilesdk.drivedetector.internal.persistence.mapper.toDomain
import com.talvario.mobilesdk.drivedetector.internal.trip.Trip
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class TripRepositoryImpl(private val tripDao: TripDao) : TripRepository {

    /**
     * Each list the DAO emits is converted element by element, so the flow emits again whenever
     * the query result changes.
     */
    override fun getAll(): Flow<List<Trip>> = tripDao.getAll().map { list -> list.map { it.toDomain() } }

    override fun getRecent(limit: Long): Flow<List<Trip>> = tripDao.getRecent(limit).map { list -> list.map { it.toDomain() } }

    override suspend fun purge(olderThanStartTimeIdSec: Long, newerThanStartTimeIdSec: Duration) {
        tripDao.purge(olderThanStartTimeIdSec)
    }

    override suspend fun update(trip: Trip) {
        tripDao.upsert(trip.toDatabase())
    }
}
