package com.talvario.mobilesdk.drivedetector.internal.geofence

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

interface GeofenceUpdater {
    suspend fun run()

    /**
     * Being a data class, copy() can change single fields of DEFAULT while keeping the rest.
     */
    data class Config(
        /**
         * The minimum radius for geofence.
         */
        val minRadius: Float,

        /**
         * The maximum radius for geofence.
         */
        val maxRadius: Float,

        /**
         * The time interval between breaks
         */
        val targetBreakPeriod: Duration,

        /**
         * The minimum change in radius after which the geofence should be replanted
         */
        val minRadiusDelta: Float,

        /**
         * The minimum change in GPS accuracy required to trigger a geofence replant
         */
        val minAccuracyDelta: Float,

        val parkedFenceRadius: Float,
        val parkedFencePlantingWindow: Duration,
        val cellAccuracyMeters: Float,

        /**
         * How long to wait for location before declaring the geofence update a failure
         */
        val geofenceUpdateLocationRequestTimeout: Duration,

        /**
         * Configures how often updates on the phone's location are requested
         */
        val gpsRequestInterval: Duration
    ) {
        companion object {
            /**
             * Defaults keep parkedFenceRadius (125) and cellAccuracyMeters (250) within the
             * 125–500 radius range. The 1-minute location timeout spans six 10-second GPS request
             * intervals.
             */
            val DEFAULT = Config(
                minRadius = 125.0f,
                maxRadius = 500.0f,
                targetBreakPeriod = 20.seconds,
                minRadiusDelta = 25.0f,
                minAccuracyDelta = 3.0f,
                parkedFenceRadius = 125.0f,
                parkedFencePlantingWindow = 5.minutes,
                cellAccuracyMeters = 250.0f,
                geofenceUpdateLocationRequestTimeout = 1.minutes,
                gpsRequestInterval = 10.seconds,
            )
        }
    }
}
