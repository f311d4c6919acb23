/*
 * Fetches one fresh, fine-grained location from a fused location client and returns it as a
 * LatLng, or null. getLastLocation suspends on the client's task: an adapter and handler turn a
 * success into a LatLng, and a failure listener logs and resumes with null. The client and request
 * are each built lazily, at most once per instance.
 */
package com.talvario.mobilesdk.crash.internal

import android.annotation.SuppressLint
import android.location.Location
import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds

internal class CurrentLocationProvider(
    private val fusedLocationClientProvider: LocationClientSource
) : LastLocationSource {

    /**
     * A null client is cached like any other value, so getLocationClient runs once and the log
     * line appears at most once.
     */
    private val fusedClient: FusedLocationProviderClient? by lazy {
        fusedLocationClientProvider.getLocationClient().also {
            if (it == null) {
                CrashLogger.INSTANCE.logInfo(TAG, "No FusedLocationProviderClient", emptyMap(), null)
            }
        }
    }

    /**
     * Waits up to 10,000 ms for a fix and accepts a cached one no older than 3,000 ms.
     */
    private val fusedLocationRequest: CurrentLocationRequest by lazy {
        CurrentLocationRequest.Builder()
            .setDurationMillis(CURRENT_LOCATION_TIMEOUT)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setGranularity(Granularity.GRANULARITY_FINE)
            .setMaxUpdateAgeMillis(MAX_LOCATION_AGE)
            .build()
    }

    /**
     * Lint's permission warning is suppressed, and this method does no permission check of its
     * own.
     */
    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): LatLng? = suspendCoroutine { continuation ->
        val task = fusedClient?.getCurrentLocation(
            fusedLocationRequest, null
        )
        task?.addOnSuccessListener(SuccessListenerAdapter(LocationResultHandler(continuation, this)))
            ?.addOnFailureListener(LocationFailureListener(continuation))
        // With no client there is no task and so no listener, and without this the coroutine would
        // never resume.
        if (task == null) {
            continuation.resume(null)
        }
    }

    private class LocationResultHandler(
        private val continuation: Continuation<LatLng?>,
        private val provider: CurrentLocationProvider
    ) : (Location?) -> Unit {
        override fun invoke(p1: Location?) {
            onLocation(p1)
        }

        private fun onLocation(location: Location?) {
            continuation.resume(provider.toLatLng(location))
        }
    }

    private class LocationFailureListener(
        private val continuation: Continuation<LatLng?>
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            CrashLogger.INSTANCE.logInfo(TAG, "Last location failure", emptyMap(), null)
            continuation.resume(null)
        }
    }

    private class SuccessListenerAdapter(
        private val function: (Location?) -> Unit,
    ) : OnSuccessListener<Any?> {
        override fun onSuccess(o: Any?) {
            // The listener is typed Any?, so the result is cast here; a null location passes
            // through and becomes a null LatLng.
            function(o as Location?)
        }
    }

    private fun toLatLng(value: Location?) = value?.let{LatLng(it.latitude, it.longitude)}

    internal companion object {
        private val TAG = "CurrentLocation"
        private val CURRENT_LOCATION_TIMEOUT =
            10.seconds.inWholeMilliseconds
        private val MAX_LOCATION_AGE =
            3.seconds.inWholeMilliseconds
    }
}
