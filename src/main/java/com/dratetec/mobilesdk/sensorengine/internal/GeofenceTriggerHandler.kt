/*
 * Waits for the first "WhenTriggered" state, builds a geofence configuration from it, waits for
 * the first location fix, then adds geofences with that fix and configuration.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.GeofenceConfiguration
import app.sensor.GeofencePlanter2
import app.sensor.LocationFix
import app.sensor.GeofencePlanter2.Companion.addGeofences2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class GeofenceTriggerHandler(private val planner: GeofencePlanter2) : suspend (PlantingState) -> Unit {
    override suspend fun invoke(it: PlantingState) {
        // Each first() suspends until a value arrives, which keeps the steps in this order.
        val triggeredState: ConfiguredState = planner.recordingManager.getFlow("WakeupGeofencePlanter.WhenTriggered").first()
        val config: GeofenceConfiguration = planner.geofenceConfigurator.create(triggeredState)
        val location: LocationFix = (planner.locationManagerWrapper.observe() as Flow<LocationFix>).first()
        planner.addGeofences2(location, config)
    }
}
