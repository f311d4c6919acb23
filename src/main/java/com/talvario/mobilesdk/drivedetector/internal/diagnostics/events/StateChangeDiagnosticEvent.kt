/*
 * Serializable diagnostic event recording a state and its reason, with timestamp and age
 * serialized as event_ts and event_age.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StateChangeDiagnosticEvent(
    @SerialName("event_ts") override val eventMillis: Long?,
    @SerialName("event_age") val eventAge: String,
    val state: String,
    val reason: String,
): KeyedDiagnosticEvent {

    override fun key(): String = "udd_state_change"
}
