package com.dratetec.mobilesdk.sensorengine.internal

import android.location.Location
import app.sensor.LocationDataSource
import kotlin.coroutines.Continuation

/**
 * Publishes each location update of the fused flow to the source's shared location stream.
 */
internal class LocationUpdateTransform(
    private val owner: LocationDataSource,
    completion: Continuation<*>?,
) : suspend (Location) -> Unit {
    override suspend fun invoke(location: Location) {
        owner.locationUpdates.emit(location)
    }
}
