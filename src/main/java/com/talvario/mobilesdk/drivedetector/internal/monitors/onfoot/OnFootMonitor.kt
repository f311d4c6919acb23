/*
 * Defines the contract for a factory-built monitor that exposes its current on-foot belief as a
 * StateFlow. Config holds an enable flag, an age limit and an event count.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.OnFootBeliefEvent
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OnFootMonitor {
  interface Factory {
    fun create(scope: CoroutineScope, input: Flow<Event>, config: Config): OnFootMonitor
  }

  val isOnFoot: StateFlow<OnFootBeliefEvent>

  data class Config(
    val enabled: Boolean,
    val maxAge: Duration,
    val numEvents: Int,
  ) {
    // apply returns this same Config once check passes; check throws IllegalStateException when
    // numEvents is zero or negative, and the default of 3 passes.
    fun validated() = apply {
      check(numEvents >= 1) { "numEvents < 1" }
    }

    companion object {
      val DEFAULT = Config(
        enabled = true,
        maxAge = 2.minutes,
        numEvents = 3,
      )
    }
  }
}
