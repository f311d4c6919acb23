package com.talvario.mobilesdk.drivedetector.internal.monitors.stationary

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.StationaryBeliefEvent

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Determines whether the phone is currently stationary based on location data
 *
 * @see StationaryBelief
 */
interface StationaryMonitor {
    /**
     * Reports stationary once location has remained for `minDuration` in a `maxDistance` meter
     * radius AND at speed less than `maxSpeed`
     */
    fun isStationary(): StateFlow<StationaryBeliefEvent>

    fun interface Factory {
        fun create(
            scope: CoroutineScope,
            events: Flow<Event>,
            config: Config,
        ): StationaryMonitor
    }

    data class Config(
        val enabled: Boolean,
        val monitorWindow: Duration,
        val minDuration: Duration,
        val maxDistance: Float,
        val maxSpeed: Float,
    ) {
        /**
         * check throws IllegalStateException when monitorWindow is shorter than minDuration, since
         * the retained window could then never span minDuration and Stationary would never be
         * reported.
         */
        fun validated(): Config =
            this.also { check(monitorWindow >= minDuration) { "monitorWindow < minDuration" } }

        companion object {
            /**
             * These values pass validated(): the 4 minute window leaves room for the 3 minute
             * stationary span.
             */
            val DEFAULT =
                Config(
                    enabled = true,
                    monitorWindow = 4.toDuration(DurationUnit.MINUTES),
                    minDuration = 3.toDuration(DurationUnit.MINUTES),
                    maxDistance = 50f, // meters
                    maxSpeed = 5.36f, // meters/sec
                )
        }
    }
}
