/*
 * Listens to the shared event stream for geofence errors and passes each one whose code is not
 * 1000 to the dirty geofence tracker, so the handler only sees events emitted after run starts
 * collecting.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTracker
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger

import kotlinx.coroutines.flow.filterIsInstance

@DetectingStageScoped
class GeofenceErrorHandlerImpl(
    private val eventSource: EventSource,
    private val dirtyGeofenceTracker: DirtyGeofenceTracker
) : GeofenceErrorHandler {

    private val log: Logger = logger("DD.GeofenceErrorHandler")

    override suspend fun run() {
        // collect suspends run until the event flow completes or the calling coroutine is
        // cancelled, and the filter drops every event that is not a GeofenceErrorEvent.
        eventSource.events.filterIsInstance<GeofenceErrorEvent>().collect { event ->
            onGeofenceErrorEvent(event)
        }
    }

    private suspend fun onGeofenceErrorEvent(event: GeofenceErrorEvent) {
        event.errorCode.let { code ->
            val nonTransientError = code != 1000

            // Error code 1000 leaves the dirty geofence state untouched.
            if (nonTransientError) {
                // Errors reach the tracker one at a time in arrival order, because collect waits
                // for this call before taking the next event.
                dirtyGeofenceTracker.onGeofenceErrorEvent(event)
            }
        }
    }
}
