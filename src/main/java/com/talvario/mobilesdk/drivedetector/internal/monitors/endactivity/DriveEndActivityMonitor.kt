/*
 * Defines the contract for a monitor that a factory builds from a coroutine scope, an event flow
 * and a config, and that publishes its latest drive-end activity belief. Config holds weights,
 * thresholds and timing values, and validated checks the threshold bounds before use.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity

import com.talvario.mobilesdk.drivedetector.internal.event.DriveEndActivityBeliefEvent
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Exposes the current belief about whether the vehicle is still being driven around a drive end. */
interface DriveEndActivityMonitor {
  interface Factory {
    fun create(scope: CoroutineScope, input: Flow<Event>, config: Config): DriveEndActivityMonitor
  }

  /**
   * Because this is a StateFlow, it always holds a value, so collectors get the current belief at
   * once, before any new event arrives.
   */
  val belief: StateFlow<DriveEndActivityBeliefEvent>

  data class Config(
    val enabled: Boolean,
    val duration: Duration,
    val minDistance: Duration,
    val bias: Int,
    val ambiguousThreshold: Int,
    /** Must not be less than ambiguousThreshold. */
    val notDrivingThreshold: Int,
    val wStillU: Float,
    val zStill: Int,
    val wStillD: Float,
    val wOnFoot: Float,
    val wOnBicycle: Float,
    val wTilting: Float,
    val wUnknown: Float,
    val vehicleSpeedMps: Float,
  ) {
    // Each check throws IllegalStateException on failure; otherwise it returns the same instance,
    // so callers can chain config.validated() inline.
    fun validated(): Config {
      check(ambiguousThreshold >= 0) { "ambiguousThreshold < 0" }
      check(notDrivingThreshold >= 0) { "notDrivingThreshold < 0" }
      check(ambiguousThreshold <= notDrivingThreshold) { "ambiguousThreshold > notDrivingThreshold" }
      return this
    }

    companion object {
      /**
       * These defaults pass validated, because 0 <= 50 <= 150.
       */
      val DEFAULT = DriveEndActivityMonitor.Config(
        enabled = true,
        duration = 2.minutes,
        minDistance = 9500.milliseconds,
        bias = 90,
        ambiguousThreshold = 50,
        notDrivingThreshold = 150,
        wStillU = 0.5f,
        zStill = 90,
        wStillD = -0.1f,
        wOnFoot = 0.8f,
        wOnBicycle = 0.2f,
        wTilting = 0.2f,
        wUnknown = 0.2f,
        vehicleSpeedMps = 4.02f,
      )
    }
  }
}
