/*
 * Holds one Bluetooth diagnostic record as a kotlinx-serializable data class. Each property is
 * written under the snake_case name given in its SerialName, and eventMillis is nullable, so
 * event_ts may be written as null.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BluetoothDiagnosticEvent(
    @SerialName("event_ts")override val eventMillis: Long?,
    @SerialName("event_age")
    val eventAge: String,
    @SerialName("connection_state")
    val connectionState: String,
    @SerialName("device_class")
    val deviceClass: String,
    @SerialName("bond_state")
    val bondState: String,
    @SerialName("connection_action")
    val connectionAction: String,
    @SerialName("hashed_mac")
    val macAddress: String
): KeyedDiagnosticEvent {
    /**
     * Returns the same fixed key for every instance, whatever its field values.
     */
    override fun key(): String = "udd_bluetooth"
}
