/*
 * Serializable diagnostic record of one user activity transition, carrying the event time, two
 * ages, and the activity and transition types under their snake_case serialized names.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UatDiagnosticEvent(
    @SerialName("event_ts")
    override val eventMillis: Long?,
    @SerialName("event_age")
    val eventAge: String,
    @SerialName("payload_age")
    val payloadAge: String,
    @SerialName("activity_type")
    val activityType: String,
    @SerialName("transition_type")
    val transitionType: String
) : KeyedDiagnosticEvent {
    /**
     * Returns one fixed key for every instance, whatever its field values.
     */
    override fun key(): String = "udd_user_activity_transition"
}
