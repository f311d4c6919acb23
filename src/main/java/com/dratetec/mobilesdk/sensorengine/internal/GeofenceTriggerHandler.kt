package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.GeofenceConfiguration
import app.sensor.GeofencePlanter2
import app.sensor.LocationFix
import kotlinx.coroutines.flow.first

internal class GeofenceTriggerHandler(private val planner: GeofencePlanter2) : suspend (WakeupEvent) -> Unit {
    /**
     * Waits first for a triggered state and builds its config from it. Only then does it wait for
     * a location fix and plant the geofences.
     */
    override suspend fun invoke(it: WakeupEvent) {
        val triggeredState: ConfiguredState = planner.triggerSource.observe("WakeupGeofencePlanter.WhenTriggered").first()
        val config: GeofenceConfiguration = planner.configFactory.create(triggeredState)
        val location: LocationFix = planner.locationState.first()
        GeofencePlanter2.plantGeofences(planner, location, config)
    }
}
