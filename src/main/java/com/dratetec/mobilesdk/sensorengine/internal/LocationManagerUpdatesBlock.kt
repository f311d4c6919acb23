/*
 * Turns LocationManager listener callbacks into a producer flow: each fix is offered to the
 * channel, and the listener stays registered only while the producer scope is open.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import app.sensor.LocationDataSource
import app.sensor.SensorHelpers
import app.sensor.SensorReading
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Producer of platform location updates (used when there is no fused client): GPS updates at the configured interval go on until the flow is closed.
 */
internal class LocationManagerUpdatesBlock(
    private val requestConfig: SensorReading,
    private val owner: LocationDataSource,
    private val locationManager: LocationManager,
    completion: Continuation<*>?,
) : suspend (ProducerScope<Location>) -> Unit {
    @SuppressLint("MissingPermission")
    override suspend fun invoke(scope: ProducerScope<Location>) {
        // trySend never suspends, so a fix the channel cannot take is dropped instead of blocking
        // the callback.
        val listener = LocationListener { location -> scope.trySend(location) }
        // Callbacks arrive on the main handler's looper, so this coroutine's thread needs no
        // looper.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            SensorHelpers.toMillis(requestConfig.getHertz()),
            requestConfig.getMinDistanceMeters(),
            listener,
            owner.handlerProvider.getMainHandler().looper,
        )
        // Suspends until the flow closes or is cancelled, then unregisters the listener.
        scope.awaitClose { locationManager.removeUpdates(listener) }
    }
}
