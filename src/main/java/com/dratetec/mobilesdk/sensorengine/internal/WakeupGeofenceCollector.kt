package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.m_2
import app.sensor.EventForwarder
import app.sensor.GeofencePlanter2
import app.sensor.GeofencingEventFilter
import sensor.distinct

internal class WakeupGeofenceCollector(
    val planter: GeofencePlanter2,
) {
    /**
     * Suspends while the observed flow keeps emitting. Events pass through GeofencingEventFilter
     * before reaching EventForwarder.
     */
    suspend fun run() {
        // This key must stay equal to the one the geofencing state is recorded under.
        val geofencingEventsFlow = planter.recordingManager.observe(
            key = "WakeupGeofencePlanter.OnGeofencingState",
        )

        m_2(geofencingEventsFlow, 3)
            .distinct()
            .collect(
                collector = GeofencingEventFilter(
                    receiver = EventForwarder(
                        planter = planter,
                        1,
                    ),
                ),
            )
    }
}
