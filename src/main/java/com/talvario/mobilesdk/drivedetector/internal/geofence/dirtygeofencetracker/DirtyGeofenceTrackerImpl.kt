/*
 * Keeps a persisted flag that says whether the planted geofence can no longer be relied on, and
 * exposes it as a Flow read straight from the repository. Deinitialization, a cleared geofence, a
 * geofence error event, a plant error or a late first detecting stage set the flag, and only a
 * successful planting clears it. Every write goes through setDirty, which logs and swallows
 * repository failures, so callers never see them.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker

import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository.DirtyGeofenceTrackerRepository
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class DirtyGeofenceTrackerImpl(
    private val dirtyGeofenceTrackerRepository: DirtyGeofenceTrackerRepository,
    private val timeProvider: TimeProvider,
) : DirtyGeofenceTracker {
    private val log = logger("DD.DirtyGeofenceTracker")

    /**
     * Uptime at construction, the baseline for the lateness check in onDetectingStageStart.
     */
    private val startTime = timeProvider.uptimeMillis()
    private val detectingStageStartMutex = Mutex()
    /**
     * Read and written only under detectingStageStartMutex, so only the first
     * onDetectingStageStart call checks lateness and later calls return at once.
     */
    private var detectingStageStartHandled = false

    private suspend fun setDirty(value: Boolean, reason: String) {
        // Any Throwable from the repository is logged and not rethrown, so a failed write leaves
        // the stored flag at its old value without failing the caller.
        try {
            if (value) {
                log.w("Got dirty", mapOf("reason" to reason.toString()))
            }
            dirtyGeofenceTrackerRepository.setDirty(value)
        } catch (e: Throwable) {
            log.e("Failed to set dirty", mapOf("value" to value.toString()))
        }
    }

    override fun isDirty(): Flow<Boolean> {
        return dirtyGeofenceTrackerRepository.isDirty()
    }

    override suspend fun onDeinitialized() {
        setDirty(true, "deinitialized")
    }

    override suspend fun onDetectingStageStart() {
        detectingStageStartMutex.withLock {
            if (detectingStageStartHandled) {
                return
            }

            detectingStageStartHandled = true

            // For example, construction at uptime 1000 ms and a first call at 13000 ms give 12 s,
            // which exceeds the 10 s period and marks the flag dirty.
            val elapsedTime = (timeProvider.uptimeMillis() - startTime).milliseconds

            // Strictly greater, so a call exactly 10 s after construction is not treated as late.
            if (elapsedTime > TIMELY_ENABLE_PERIOD) {
                setDirty(true, "initIsLate")
            }
        }
    }

    override suspend fun onGeofenceCleared() {
        setDirty(true, "geofenceCleared")
    }

    override suspend fun onGeofenceErrorEvent(event: GeofenceErrorEvent) {
        setDirty(true, "geofenceError")
    }

    override suspend fun onGeofencePlantError() {
        setDirty(true, "geofencePlantError")
    }

    override suspend fun onGeofencePlanted() {
        setDirty(false, "geofencePlanted")
    }

    companion object {
        private val TIMELY_ENABLE_PERIOD = 10.seconds
    }
}
