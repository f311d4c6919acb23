/*
 * Defines the contract for a monitor that publishes the latest speed as a `StateFlow`, plus its
 * settings and a factory that builds one from a scope, a location event flow and a config.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.speed

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

internal interface SpeedMonitor {

    val speed: StateFlow<SpeedEvent>

    data class Config(
        val enabled: Boolean,

        val maxAge: Duration,

        val numEvents: Int,

        val airplaneSpeedMps: Float,

        val vehicleSpeedMps: Float,
    ) {

        // Returns the same instance when `numEvents` is at least 1; otherwise `check` throws
        // `IllegalStateException`.
        fun validated(): Config {
            check(numEvents >= 1) { "numEvents > 1" }
            return this
        }

        companion object {
            /**
             * These defaults pass `validated`, since `numEvents` is 3, and put no age bound on
             * events.
             */
            val DEFAULT =
                Config(
                    enabled = true,
                    maxAge = Duration.INFINITE,
                    numEvents = 3,
                    airplaneSpeedMps = 90F,
                    vehicleSpeedMps = 4.02f
                )
        }
    }

    /**
     * Implementations receive the caller's scope, so the monitor's work lives as long as that
     * scope.
     */
    interface Factory {
        fun create(
            scope: CoroutineScope,
            locationEvents: Flow<Event>,
            config: Config,
        ): SpeedMonitor
    }
}
