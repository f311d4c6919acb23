/*
 * Declares the contract for a monitor that publishes a running belief about whether a drive has
 * started, as a StateFlow of belief events. It also holds the tuning config that sets how many
 * in-vehicle readings and how much accumulated confidence each belief level needs, and a factory
 * that ties a monitor to a coroutine scope and an untyped event flow.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity

import com.talvario.mobilesdk.drivedetector.internal.event.DriveStartActivityBeliefEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface DriveStartActivityMonitor {
    val driveStartActivityBelief: StateFlow<DriveStartActivityBeliefEvent>

    data class Config(
        val enabled: Boolean,
        val minInVehicleCount: Int,
        val bias: Int,
        val ambiguousThreshold: Int,
        val drivingThreshold: Int,
    ) {
        // Returns this same instance when every check passes; otherwise check throws
        // IllegalStateException, so an inconsistent config fails at construction.
        fun validated(): Config =
            apply {
                check(minInVehicleCount >= 1) { "minInVehicleCount > 1" }
                check(ambiguousThreshold >= 0) { "ambiguousThreshold < 0" }
                check(drivingThreshold >= 0) { "drivingThreshold < 0" }
                check(ambiguousThreshold <= drivingThreshold) {
                    "ambiguousThreshold > drivingThreshold"
                }
            }

        companion object {
            /**
             * With these defaults a single in-vehicle reading at confidence 90 scores 90 - 30 = 60
             * and reaches Driving, while confidence 70 scores 40 and gives Ambiguous.
             */
            val DEFAULT =
                Config(
                    enabled = true,
                    minInVehicleCount = 1,
                    bias = 30,
                    ambiguousThreshold = 30,
                    drivingThreshold = 60,
                )
        }
    }

    interface Factory {
        /**
         * This function returns a new [DriveStartActivityMonitor] connected to the given incoming events flow.
         */
        fun create(
            scope: CoroutineScope,
            incomingEvents: Flow<Any>,
            config: Config,
        ): DriveStartActivityMonitor
    }
}
