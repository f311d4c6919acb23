package com.talvario.mobilesdk.drivedetector.internal.event.filters

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.accuracyOrNull
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.ddTime
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent
import com.talvario.mobilesdk.drivedetector.internal.event.OldGeofenceErrorEvent
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManager
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * This filter looks for recurring geofence updates that report
 * geofence breaks for old geofences.
 *
 * Three is the magic number.
 *
 */
@DetectingStageScoped
internal class OldGeofenceBreakFilterImpl(
    private val timeProvider: TimeProvider,
    private val geofenceManager: GeofenceManager,
    private val debugInfoSink: DebugInfoSink
) : OldGeofenceBreakFilter {

    private val log: Logger = logger(TAG)

    /**
     * Transform the upstream flow.
     */
    override fun transform(upstream: Flow<Event>) = channelFlow {

        // Reset the old break count whenever the user geofence changes
        val oldCount = AtomicInteger(0)
        // This runs alongside the upstream collection in the flow's scope and is cancelled with
        // it. Both sides touch the counter, hence the atomic.
        launch {
            geofenceManager.userGeofence.collect {
                oldCount.set(0)
            }
        }

        // Old breaks are never forwarded as breaks. They are dropped, or replaced by an error
        // event.
        upstream.collect { event ->
            if (event is GeofenceBreakEvent && event.isOld()) {
                // The count rises on every old break, including those below the threshold. It is
                // reset only when the user geofence changes, so the 3rd old break and every later
                // one emit an error.
                val oldBreakCount = oldCount.incrementAndGet()
                val oldGeofenceErrorEvent = event.oldErrorOrNull(oldBreakCount)
                if (oldGeofenceErrorEvent != null) {
                    debugInfoSink.pushEvent(oldGeofenceErrorEvent.getDebug())
                    // forward the error
                    send(oldGeofenceErrorEvent)
                }
            } else {
                // otherwise forward it
                send(event)
            }
        }
    }

    private fun OldGeofenceErrorEvent.getDebug(): String {
        // Distance from the current fence's location to the fix that triggered the break.
        val distance = currentGeofence.location.distanceTo(triggeringLocation)
        return "OldGeofenceError(${distance})"
    }

    /**
     * Whether this is an old break event.
     */
    private fun GeofenceBreakEvent.isOld(): Boolean {
        // There is no resolved fence,
        // or the fence was planted after the triggering location was taken
        return resolvedGeofence?.let {
            // A break is old when no fence resolves for it, or when the resolved fence was planted
            // after the triggering fix was taken, so that fix cannot belong to it.
            it.id.plantTime > triggeringLocation.ddTime
        } ?: true
    }

    /**
     * Return an old geofence error if we should.
     *
     * @param oldBreakCount Number of old breaks seen since the user geofence last changed.
     */
    private suspend fun GeofenceBreakEvent.oldErrorOrNull(oldBreakCount: Int): OldGeofenceErrorEvent? {
        // Only the snapshot at this moment is used.
        val geofences = geofenceManager.allGeofences.first()

        // Matching is by type, not by id, because the break names an older fence. With no match,
        // no error is emitted even past the threshold.
        val currentGeofence =
            geofences.find { it.id.type == geofenceId.type }

        log.w(
            "Old geofence break",
            mapOf(
                "event" to this.toString(),
                "oldBreakCount" to oldBreakCount.toString(),
                "currentFence" to currentGeofence.toString()
            )
        )
        // This is the magic number
        if (oldBreakCount >= 3 && currentGeofence != null) {
            return toOldError(currentGeofence)
        }
        return null
    }

    /**
     * Map to an old geofence error event.
     */
    private fun GeofenceBreakEvent.toOldError(current: Geofence) = OldGeofenceErrorEvent(
        time,
        geofenceId,
        triggeringLocation.toEventLocation(),
        current
    )

    /**
     * Convert to an event location.
     */
    private fun OsLocation.toEventLocation() = EventLocation(
        LatLng(latitude, longitude),
        accuracyOrNull,
        ddTime,
        timeProvider.now()
    )

    private companion object {

        private const val TAG = "DD.OldGeofenceBreakFilter"
    }
}
