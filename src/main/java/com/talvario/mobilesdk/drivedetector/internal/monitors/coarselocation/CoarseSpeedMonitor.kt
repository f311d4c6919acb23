/*
 * Defines the settings and contract for a monitor that exposes coarse speed as a StateFlow, which
 * a factory builds from an event stream. The Config groups sample-window sizes, timing, bearing
 * and accuracy limits, and speed thresholds in metres per second. Its validated() checks the
 * sample-count rules and returns the same instance, so it can be chained, as in
 * Config.DEFAULT.validated().
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation

import com.talvario.mobilesdk.drivedetector.internal.event.CoarseSpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

internal interface CoarseSpeedMonitor {
    data class Config(
        val enabled: Boolean,
        val maxAge: Duration,  // maximum age of a coarse location event
        val numEvents: Int,  // number of coarse location events to keep (must be more than samplesToCalculateSpeed)
        val samplesToCalculateSpeed: Int,  // number of coarse location events to use to calculate speed
        val minTimeBetweenSamples: Duration,
        val bearingFilteringThresholdDegrees: Float,
        val coarseLocationSpeedRequiredAccuracy: Float,
        val speedSampleConfidenceThreshold: Int,
        val bikingOrSlowCarSpeedMps: Float,
        val ambiguousSpeedMps: Float,
        val vehicleSpeedMps: Float,
        val airplaneSpeedMps: Float,
    ) {
        /**
         * apply returns this config unchanged when both checks pass, and error throws
         * IllegalStateException when one fails. With DEFAULT, 6 is more than 3 and 3 is not below
         * 3, so it passes.
         */
        fun validated(): Config = apply {
            if (numEvents <= samplesToCalculateSpeed) {
                error("numEvents must be more than samplesToCalculateSpeed")
            }
            if (samplesToCalculateSpeed < 3) {
                error("samplesToCalculateSpeed must be at least 3")
            }
        }

        companion object {
            /**
             * Disabled by default, unlike the car connection default; each speed value is the
             * metres-per-second form of the mph in its comment.
             */
            val DEFAULT =  Config(
                enabled = false,
                maxAge = 10.minutes,
                numEvents = 6,
                samplesToCalculateSpeed = 3,
                minTimeBetweenSamples = 800.milliseconds,
                bearingFilteringThresholdDegrees = 100f,
                coarseLocationSpeedRequiredAccuracy = 90f,
                speedSampleConfidenceThreshold = 3,
                bikingOrSlowCarSpeedMps = 5.36f,  // 12mph
                ambiguousSpeedMps = 2.24f,  // 5mph
                vehicleSpeedMps = 4.02f,  // 9mph
                airplaneSpeedMps = 90f,
            )
        }
    }

    interface Factory {
        fun create(events: Flow<Event>, config: Config): CoarseSpeedMonitor
    }

    val coarseSpeed: StateFlow<CoarseSpeedEvent>
}
