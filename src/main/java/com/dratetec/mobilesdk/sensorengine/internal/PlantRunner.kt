package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofencePlanter2
import app.sensor.GeofencePlanter2.Companion.runPlanter

/**
 * One planting attempt: plants the wakeup geofence when one should be present, or removes it.
 */
internal class PlantRunner(
    private val planter: GeofencePlanter2,
    private val geofencePresent: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        planter.runPlanter(geofencePresent)
    }
}
