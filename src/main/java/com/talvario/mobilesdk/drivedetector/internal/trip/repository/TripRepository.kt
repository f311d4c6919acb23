package com.talvario.mobilesdk.drivedetector.internal.trip.repository

import com.talvario.mobilesdk.drivedetector.internal.trip.Trip
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

interface TripRepository {
    /**
     * Writes are suspending calls; reads return a Flow rather than a snapshot.
     */
    suspend fun update(trip: Trip)

    suspend fun purge(now: Long, maxAge: Duration)

    fun getRecent(since: Long): Flow<List<Trip>>

    fun getAll(): Flow<List<Trip>>
}
