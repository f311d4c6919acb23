package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FusedLocationClientProvider2
import app.sensor.GeofenceManager2

/**
 * Fused location client of the geofence manager, taken from its provider on first use; may be null.
 */
internal class LocationClientLoader(
    private val provider: FusedLocationClientProvider2,
    private val owner: GeofenceManager2,
) : () -> Any? {
    override fun invoke(): Any? = provider.getFusedLocationClient()
}
