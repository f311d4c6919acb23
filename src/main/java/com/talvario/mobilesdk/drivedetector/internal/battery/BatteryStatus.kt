/*
 * One battery snapshot: raw status code, level fraction, low and power-save flags.
 */
package com.talvario.mobilesdk.drivedetector.internal.battery

internal data class BatteryStatus(
  val status: Int,
  val level: Float,
  val isLow: Boolean,
  val isPowerSave: Boolean,
)
