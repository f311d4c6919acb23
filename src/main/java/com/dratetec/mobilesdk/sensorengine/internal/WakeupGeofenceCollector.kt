/*
 * Watches the planter's geofencing state flow and passes each change in event name through a
 * filter to an EventForwarder bound to the planter.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.EventForwarder
import app.sensor.GeofencePlanter2
import app.sensor.GeofencingEventFilter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class WakeupGeofenceCollector(
    val planter: GeofencePlanter2,
) {
    suspend fun run() {
        val geofencingEventsFlow = planter.recordingManager.getFlow(
            "WakeupGeofencePlanter.OnGeofencingState",
        )

        // Only names are compared, so repeats collapse: A, A, B, A passes on as A, B, A.
        // Collection suspends until the flow ends.
        geofencingEventsFlow.map { it.name }
            .distinctUntilChanged()
            .collect(
                collector = GeofencingEventFilter(
                    EventForwarder(
                        planter,
                        1,
                    ),
                ),
            )
    }
}
