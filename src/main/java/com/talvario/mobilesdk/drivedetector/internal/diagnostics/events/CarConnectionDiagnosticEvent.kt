/*
 * Diagnostic record of a car connection, serialized under snake_case JSON names; eventMillis may
 * be null, while age and connection type are plain strings.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CarConnectionDiagnosticEvent(
    @SerialName("event_ts") override val eventMillis: Long?,
    @SerialName("event_age") val eventAge: String,
    @SerialName("connection_type") val connectionType: String
) : KeyedDiagnosticEvent {
    /**
     * Constant key, identical for every instance whatever its field values.
     */
    override fun key(): String = "udd_car_connection"
}
