/*
 * Diagnostic record of a configuration update, serializing the full configuration as a
 * string-to-string map beside an optional timestamp.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigUpdatedEvent(
    @SerialName("event_ts") override val eventMillis: Long?,
    val configuration: Map<String, String>
) : KeyedDiagnosticEvent {
    /**
     * Constant key shared by all instances.
     */
    override fun key(): String = "udd_config_updated"
}
