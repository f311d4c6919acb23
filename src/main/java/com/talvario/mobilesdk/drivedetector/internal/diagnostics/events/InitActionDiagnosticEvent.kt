/*
 * Serializable record of an init action; unlike the geofence break event, its event_ts timestamp
 * is non-null, and key() is constant.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InitActionDiagnosticEvent(
    @SerialName("event_ts")
    override val eventMillis: Long,
    val action: String,
) : KeyedDiagnosticEvent {
    override fun key() = "udd_init_action"
}
