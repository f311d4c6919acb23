/*
 * Serializable diagnostic record of a wakeup; trigger is serialized under its property name, while
 * the other fields use the snake_case names set by SerialName.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WakeupDiagnosticEvent(
    @SerialName("event_ts")
    override val eventMillis: Long?,
    @SerialName("event_age")
    val eventAge: String,
    val trigger: String,
    @SerialName("process_age")
    val processAge: String
) : KeyedDiagnosticEvent {
    /**
     * Returns one fixed key shared by all wakeup events.
     */
    override fun key(): String = "udd_wakeup"
}
