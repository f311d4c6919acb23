/*
 * Forwards hard-brake events from the engine status flow to one SDK listener at a time.
 * setListener launches a collector coroutine on the global scope, stores it in activeJob and
 * cancels whichever job it replaced, while a null listener just cancels the current one.
 * dispatchEvents converts each engine event and calls the listener, logging and skipping failures
 * so a bad event or a listener error does not end collection.
 */
package com.talvario.sdk.hardbrake

import com.talvario.sdk.CLog
import com.talvario.sdk.internal.di.GlobalScope
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.events.EngineStatus
import app.events.SensorEngineHardBrakeEvent

internal class HardBrakeDetectorImpl(
  private val sensorEngineHardBrakeDetector: EngineStatus,
  @GlobalScope private val scope: CoroutineScope,
) : HardBrakeDetector() {

  private val activeJob = AtomicReference<Job?>(null)

  /**
   * A null identifier makes requireNotNull throw, which dispatchEvents catches and logs.
   */
  private fun SensorEngineHardBrakeEvent.toHardBrakeEvent(): HardBrakeEvent {
    return HardBrakeEvent(
      Date(time.toInstant().toEpochMilli()),
      requireNotNull(identifier) { "Missing identifier" },
    )
  }

  private suspend fun dispatchEvents(listener: HardBrakeEventListener) {
    // The engine status flow carries the engine's hard-brake events.
    @Suppress("UNCHECKED_CAST")
    (sensorEngineHardBrakeDetector.observeActive() as Flow<SensorEngineHardBrakeEvent>).collect { sensorEvent ->
      // Events that cannot be converted are logged and skipped
      val sdkEvent = try {
        sensorEvent.toHardBrakeEvent()
      } catch (e: Throwable) {
        CLog.e(TAG, "Invalid event", e)
        null
      }

      if (sdkEvent != null) {
        try {
          listener.onHardBrake(sdkEvent)
        } catch (e: Throwable) {
          CLog.e(TAG, "onHardBrake failed", e)
        }
      }
    }
  }

  override fun setListener(listener: HardBrakeEventListener?) {
    val newJob = listener?.let { scope.launch { dispatchEvents(listener) } }

    // The atomic swap hands each replaced job to exactly one caller, which cancels it.
    val oldJob = activeJob.getAndSet(newJob)

    oldJob?.cancel()
  }

  companion object {
    private const val TAG = "HardBrakeDetector"
  }
}
