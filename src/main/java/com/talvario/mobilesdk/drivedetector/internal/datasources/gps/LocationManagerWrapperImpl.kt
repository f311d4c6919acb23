/*
 * requestLocationUpdates returns a cold callbackFlow, so nothing is registered until a collector
 * starts. Each fix is wrapped as an AndroidLocation tagged with the current boot count and sent
 * with trySend, so a fix that cannot be queued is logged and dropped rather than blocking the
 * callback. A failed fused request ends the flow with its exception, while the LocationManager
 * path only ends when the collector cancels.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

import android.Manifest
import android.annotation.SuppressLint
import android.location.LocationListener
import android.location.LocationManager
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionWatcher
import com.talvario.mobilesdk.drivedetector.internal.util.HandlerProvider
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.logging.logIfFailed
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Location updates from the fused provider when the configuration enables it and Play services can
 * serve it, otherwise from the Android LocationManager providers the configuration enables. Each
 * collection waits for the location permission, registers its own listener on the location handler
 * and removes it when collection ends.
 */
internal class LocationManagerWrapperImpl(
    private val fusedLocationClientProvider: FusedLocationClientProvider,
    private val locationManager: LocationManager,
    private val handlerProvider: HandlerProvider,
    private val permissionWatcher: PermissionWatcher,
    private val timeProvider: TimeProvider,
    buildVersion: BuildVersion,
) : LocationManagerWrapper {

    private val log = logger("DD.LocationManagerWrapper")

    /**
     * The lint permission check is suppressed; the flow calls waitForPermission before any request
     * is made.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        configuration: LocationManagerWrapper.LocationConfiguration,
    ): Flow<OsLocation> = callbackFlow {
        // Runs before any registration, so requests are only made after this call returns.
        permissionWatcher.waitForPermission(listOf(Manifest.permission.ACCESS_FINE_LOCATION))
        // Both paths deliver their callbacks on this looper.
        val looper = handlerProvider.locationUpdateHandler().looper
        // Either a disabled setting or a null client from the provider sends the flow to the
        // LocationManager path.
        val fusedClient =
            if (configuration.fusedLocationProviderEnabled) fusedLocationClientProvider.fusedLocationClient else null

        if (fusedClient != null) {
            // Durations are cut to whole milliseconds, so a 1.5 ms value becomes 1.
            val request = LocationRequest.Builder(configuration.priority, configuration.duration.inWholeMilliseconds)
                .setMinUpdateIntervalMillis(configuration.fastestDuration.inWholeMilliseconds)
                .setMinUpdateDistanceMeters(configuration.smallestDisplacementMeters)
                .setMaxUpdateDelayMillis(configuration.maxWaitDuration.inWholeMilliseconds)
                .setMaxUpdateAgeMillis(configuration.maxUpdateAge.inWholeMilliseconds)
                .build()
            // Kept in a local so that awaitClose can remove this same callback object.
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // One result can hold several fixes; each is sent separately, in the result's
                    // order.
                    result.locations.forEach {
                        // trySend does not suspend: if the channel is full or closed, the fix is
                        // lost and only logged.
                        trySend(AndroidLocation(it, timeProvider.bootCount())).logIfFailed(log, "fused location")
                    }
                }
            }
            log.d("Requesting fused location updates", mapOf("configuration" to configuration.toString()))
            // Only failure of the returned Task is handled; success needs no action.
            fusedClient.requestLocationUpdates(request, callback, looper)
                .addOnFailureListener { exception ->
                    log.e("Requesting fused location updates failed", throwable = exception)
                    // Ends the flow with the exception for the collector, and awaitClose then
                    // removes the callback.
                    close(exception)
                }
            // Keeps the producer open until cancellation or close, then unregisters.
            awaitClose { fusedClient.removeLocationUpdates(callback) }
        } else {
            // One listener serves every provider, so the single removeUpdates call below
            // unregisters it from all of them.
            val listener = LocationListener { location ->
                trySend(AndroidLocation(location, timeProvider.bootCount())).logIfFailed(log, "location")
            }
            // Providers are added in the order GPS, network, passive. The filter drops any the
            // device lacks; for example, enabling GPS and network on a device without GPS requests
            // network only.
            val providers = buildList {
                if (configuration.gpsProviderEnabled) add(LocationManager.GPS_PROVIDER)
                if (configuration.networkProviderEnabled) add(LocationManager.NETWORK_PROVIDER)
                if (configuration.passiveProviderEnabled) add(LocationManager.PASSIVE_PROVIDER)
            }.filter { it in locationManager.allProviders }
            log.d("Requesting location manager updates", mapOf("providers" to providers.toString()))
            // With an empty list, no request is made and the flow stays open without emitting
            // until it is cancelled.
            providers.forEach { provider ->
                locationManager.requestLocationUpdates(
                    provider,
                    configuration.duration.inWholeMilliseconds,
                    configuration.minDistanceMeters,
                    listener,
                    looper,
                )
            }
            awaitClose { locationManager.removeUpdates(listener) }
        }
    }
}
