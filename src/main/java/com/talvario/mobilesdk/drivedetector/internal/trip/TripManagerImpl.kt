/*
 * Keeps at most one open trip in memory and writes it to the repository only when it ends.
 * startTrip closes any open trip at the new start time, then opens a fresh one; addLocation keeps
 * the latest qualifying location; endTrip stores the trip with its stop time and clears it. All
 * three hold one mutex, so changes to the open trip never interleave.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.ddTime
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.event.eventLocation
import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepository
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TripManagerImpl(private val tripRepository: TripRepository) : TripManager {
    private val log = logger("DD.TripManager")
    private val mutex = Mutex()
    private var currentTrip : Trip? = null

    override fun recentTrips(since: Long): Flow<List<Trip>> =tripRepository.getRecent(since)

    override suspend fun purgeTrips(olderThan: Long, keepMillis: Duration) {
        tripRepository.purge(olderThan, keepMillis)
    }

    /**
     * Caller must hold the mutex; with no open trip it returns before touching the repository, so
     * repeated endTrip calls do nothing.
     */
    private suspend fun doEndTrip(time: DdTime) {
        val currentTrip = this.currentTrip ?: return
        log.d("doEndTrip", mapOf("time" to time.toString()))
        tripRepository.update(trip = currentTrip.copy(stopTime = time))

        this.currentTrip = null
    }

    override suspend fun startTrip(time: DdTime) {
        log.i("startTrip", mapOf("time" to time.toString()))
        mutex.withLock {
            // close any trip that is still open before starting a new one
            doEndTrip(time)
            // ZERO stands as the stop time until doEndTrip copies in the real one.
            currentTrip = Trip(time, DdTime.ZERO, null)
        }
    }

    override suspend fun addLocation(event: LocationEvent) {
        mutex.withLock {
            val currentTrip = this.currentTrip ?: return // no current trip open, ignore this location
            val ddTime = event.payload.ddTime
            // Strictly later only: a fix stamped at or before the start is dropped, and each
            // accepted fix replaces the previous one.
            if (ddTime > currentTrip.startTime) {
                this.currentTrip = currentTrip.copy(lastLocation = event.eventLocation())
            } else {
                log.d("ignore location before trip start")
            }
        }
    }

    override suspend fun endTrip(time: DdTime) {
        log.i("endTrip", mapOf("time" to time.toString()))
        mutex.withLock {
            doEndTrip(time)
        }
    }

}
