/*
 * Defines a contract for streaming device locations as a Flow, driven by a data class that bundles
 * the update interval, request priority, displacement filters and per-provider switches. Callers
 * either build a configuration with only a duration, which gets high-accuracy, GPS-only defaults,
 * or use one of two low-power presets from the companion object.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps

import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal interface LocationManagerWrapper {
    /**
     * The configuration is passed on each call, so separate requests can use different intervals
     * and providers.
     */
    fun requestLocationUpdates(configuration: LocationConfiguration): Flow<OsLocation>

    /**
     * Only duration is required; the other defaults enable only the GPS provider, use a zero
     * fastest interval and a zero maxUpdateAge, and set both distance filters to 0 metres.
     */
    data class LocationConfiguration(val duration: Duration,
                                     val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
                                     val fastestDuration: Duration = FUSED_REQUEST_FASTEST_INTERVAL,
                                     val smallestDisplacementMeters: Float = FUSED_REQUEST_DISPLACEMENT,

                                     val maxWaitDuration: Duration = FUSED_REQUEST_MAX_WAIT_TIME,
                                     val gpsProviderEnabled: Boolean = true,
                                     val networkProviderEnabled: Boolean = false,
                                     val passiveProviderEnabled: Boolean = false,
                                     val fusedLocationProviderEnabled: Boolean = false,
                                     val minDistanceMeters: Float = GPS_REQUEST_MIN_DISTANCE,

                                     val maxUpdateAge: Duration = Duration.ZERO
    ) {
        companion object {
            const val FUSED_REQUEST_DISPLACEMENT = 0.0f
            const val GPS_REQUEST_MIN_DISTANCE = 0.0f

            private val DURATION_LOCATION_GEOFENCING_DEFAULT = 15.seconds
            private val DURATION_LOCATION_PRESERVED_DEFAULT = 60.seconds
            private val DURATION_FASTEST_DEFAULT = 10.seconds

            val FUSED_REQUEST_FASTEST_INTERVAL = 0.seconds
            val FUSED_REQUEST_MAX_WAIT_TIME = 1.seconds

            /**
             * Both presets use PRIORITY_NO_POWER with a 10 s fastest interval and set
             * maxWaitDuration equal to duration, 15 s here.
             */
            fun forGeofencing() = LocationConfiguration(duration = DURATION_LOCATION_GEOFENCING_DEFAULT, priority = LocationRequest.PRIORITY_NO_POWER, fastestDuration = DURATION_FASTEST_DEFAULT, maxWaitDuration = DURATION_LOCATION_GEOFENCING_DEFAULT)
            /**
             * Same shape as forGeofencing, but with a 60 s interval and a 60 s max wait.
             */
            fun preserved() = LocationConfiguration(duration = DURATION_LOCATION_PRESERVED_DEFAULT, priority = LocationRequest.PRIORITY_NO_POWER, fastestDuration = DURATION_FASTEST_DEFAULT, maxWaitDuration = DURATION_LOCATION_PRESERVED_DEFAULT)
        }
    }
}
