/*
 * Turns each battery-changed broadcast into a yes/no on whether the battery is fine. Each intent
 * becomes a BatteryStatus, which is logged, pushed to the diagnostic sink with the current time,
 * then judged by isBatteryOk. The verdict also drives the wakeup scheduler: a bad battery
 * schedules the trigger and a good one cancels it, and this happens only while batteryOk is being
 * collected.
 */
package com.talvario.mobilesdk.drivedetector.internal.battery

import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters.toDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class BatteryObserverImpl(
  private val broadcastFlow: BroadcastFlow,
  private val buildVersion: BuildVersion,
  private val nominalBatteryWakeupTriggerScheduler: NominalBatteryWakeupTriggerScheduler,
  private val powerManager: PowerManager,
  private val timeProvider: TimeProvider,
  private val diagnosticEventSink: DiagnosticEventSink,
) : BatteryObserver {

  private val log = logger("DD.BatteryObserver")

  /**
   * Each read builds a new pipeline, and for each broadcast the steps run in order, so the
   * diagnostic event is pushed before the scheduler is touched.
   */
  override val batteryOk: Flow<Boolean>
    get() =
      broadcastFlow
        .broadcasts(Intent.ACTION_BATTERY_CHANGED)
        .map { it.toBatteryStatus() }
        .onEach { log.i("Battery status", mapOf("status" to it.toString())) }
        .onEach { diagnosticEventSink.pushEvent(it.toDiagnosticEvent(timeProvider.systemMillis())) }
        .map { it.isBatteryOk() }
        .onEach { ok -> maintainWakeupTrigger(ok) }

  private fun maintainWakeupTrigger(ok: Boolean) {
    if (ok) {
      nominalBatteryWakeupTriggerScheduler.cancel()
    } else {
      nominalBatteryWakeupTriggerScheduler.schedule()
    }
  }

  @SuppressLint("InlinedApi")
  fun Intent.toBatteryStatus(): BatteryStatus {
    val status = getIntExtra(BatteryManager.EXTRA_STATUS, -1)
    val level = getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val levelProgress = getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    // With level 30 and scale 100 this gives 0.3; a missing extra reads as -1 and is caught below.
    val levelProportion = (level.toFloat() / levelProgress.toFloat())
    // Falls back to a mid-range level when the extras are missing or out of range
    val levelValue =
      when {
        levelProgress == -1 ||
          level == -1 ||
          levelProportion < 0f ||
          levelProportion > 1f -> 0.5f

        else -> levelProportion.coerceIn(0f..1f)
      }
    // From API 28 the system's low flag is used; before that a level of 0.15 or less counts as
    // low, so 0.1 is low and 0.2 is not.
    val isLow =
      if (buildVersion.isAndroid28OrNewer()) {
        getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false)
      } else {
        levelValue <= BATTERY_OK_THRESHOLD_PRE_API_28
      }
    // A failing power manager call counts as power save off instead of ending the flow.
    val isPowerSaveMode = runCatching { powerManager.isPowerSaveMode() }.getOrDefault(false)
    return BatteryStatus(
      status = status,
      level = levelValue,
      isLow = isLow,
      isPowerSave = isPowerSaveMode,
    )
  }

  /**
   * Only a low battery can fail, and it still passes when charging or full.
   */
  fun BatteryStatus.isBatteryOk(): Boolean {
    if (this.isLow) {
      return status in CHARGING_STATUSES
    }
    return true
  }

  companion object {
    private const val BATTERY_OK_THRESHOLD_PRE_API_28 = 0.15f
    val CHARGING_STATUSES =
      listOf(
        BatteryManager.BATTERY_STATUS_CHARGING,
        BatteryManager.BATTERY_STATUS_FULL,
      )
  }
}
