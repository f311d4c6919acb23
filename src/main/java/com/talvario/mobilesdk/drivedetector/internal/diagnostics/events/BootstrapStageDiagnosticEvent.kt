/*
 * Holds one bootstrap stage and its direction, written under snake_case names. Here eventMillis is
 * non-null, so event_ts always holds a number.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BootstrapStageDiagnosticEvent(
    @SerialName("event_ts")override val eventMillis: Long,
    @SerialName("stage")
    val stage: String,
    @SerialName("direction")
    val direction: String
): KeyedDiagnosticEvent {
    /**
     * Every bootstrap stage event shares this one fixed key.
     */
    override fun key(): String = "udd_bootstrap_stage"
}
