/*
 * Holds one battery reading as a kotlinx-serializable record under snake_case serial names, tagged
 * with a constant key.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BatteryDiagnosticEvent(
    @SerialName("event_ts")
    override val eventMillis: Long,
    @SerialName("status")
    val status: String,
    @SerialName("level")
    val level: Int,
    @SerialName("is_low")
    val isLow: Boolean,
    @SerialName("is_power_save")
    val isPowerSave: Boolean
) : KeyedDiagnosticEvent {
    /**
     * The key is constant and does not depend on level or status.
     */
    override fun key(): String = "udd_battery"
}
