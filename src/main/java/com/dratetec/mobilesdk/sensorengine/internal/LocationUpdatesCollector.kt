/*
 * Streams fused location updates into a channel, requesting them on the main looper and removing
 * them once the channel closes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import android.location.Location
import app.sensor.FusedLocationCallback
import app.sensor.LocationDataSource
import app.sensor.SensorHelpers
import app.sensor.SensorReading
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class LocationUpdatesCollector(
    private val locationClient: FusedLocationProviderClient,
    private val requestConfig: SensorReading,
    private val handlerProvider: LocationDataSource,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Location>) -> Unit {
    override suspend fun invoke(
        producerScope: ProducerScope<Location>
    ) {
        // The callback receives producerScope; the same instance is needed later to remove the
        // updates.
        val locationCallback = FusedLocationCallback(producerScope)
        locationClient.requestLocationUpdates(
            LocationRequest.Builder(requestConfig.getPriority(), SensorHelpers.toMillis(requestConfig.getHertz())).apply {
                // Fastest rate, smallest displacement and max wait rate become the minimum
                // interval, minimum distance and maximum batching delay; the rates pass through
                // SensorHelpers.toMillis.
                setMinUpdateIntervalMillis(SensorHelpers.toMillis(requestConfig.getFastestHz()))
                setMinUpdateDistanceMeters(requestConfig.getSmallestDisplacementMeters())
                setMaxUpdateDelayMillis(SensorHelpers.toMillis(requestConfig.getMaxWaitHz()))
            }.build(),
            locationCallback,
            handlerProvider.handlerProvider.getMainHandler().looper
        )
        // Suspends until the channel is closed or cancelled, then unregisters the callback.
        producerScope.awaitClose { locationClient.removeLocationUpdates(locationCallback) }
    }
}
