/*
 * Turns fused location updates into a Flow: each collection registers a high-accuracy callback on
 * the main looper, forwards results into the flow, and unregisters when the collector stops.
 */
package com.talvario.drivewell.common.data.service

import android.annotation.SuppressLint
import android.os.Looper
import com.talvario.drivewell.common.util.DispatcherProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class LocationProviderImpl(
    private val dispatcherProvider: DispatcherProvider,
    private val fusedLocationProviderClient: FusedLocationProviderClient
) : LocationProvider {

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(): Flow<LocationResult> = callbackFlow {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // trySend does not suspend, so it is safe inside the callback. The flow stays open
                // after the callback unregisters itself, and it ends only when the collector
                // cancels.
                trySend(locationResult)
                // Only a single location is wanted, so stop updates after the first result
                fusedLocationProviderClient.removeLocationUpdates(this)
            }
        }
        // An interval of 0 ms asks for results as fast as the provider can supply them, but the
        // callback removes itself after the first one.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 0L).build()

        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        // This keeps the callbackFlow alive until cancellation. Removing the callback here also
        // covers a cancel that happens before any result has arrived.
        awaitClose {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }.flowOn(dispatcherProvider.main).buffer()

}
