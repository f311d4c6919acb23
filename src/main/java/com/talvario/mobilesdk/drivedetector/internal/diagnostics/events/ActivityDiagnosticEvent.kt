/*
 * Serializable record of user activity detections that uses snake_case JSON names for the
 * timestamp and the two ages.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityDiagnosticEvent(
    @SerialName("event_ts")
    override val eventMillis: Long?,
    @SerialName("event_age")
    val eventAge: String,
    @SerialName("payload_age")
    val payloadAge: String,
    val activities: List<ActivityDiagnostic>
) : KeyedDiagnosticEvent {
    /**
     * Constant key shared by every instance, which becomes DiagnosticEvent.key.
     */
    override fun key() = "udd_user_activity"
}
