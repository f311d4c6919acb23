/*
 * Holds one snapshot of app and device state as a kotlinx-serializable record, with each property
 * written under its snake_case serial name, and tagged with a fixed key through
 * KeyedDiagnosticEvent.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AppStateEvent(
    @SerialName("event_ts")
    override val eventMillis: Long,
    @SerialName("battery_usage")
    val batteryRestriction: String,
    @SerialName("screen_on")
    val screenOn: Boolean,
    @SerialName("user_present")
    val userPresent: Boolean,
    @SerialName("is_doze")
    val doze: Boolean,
    @SerialName("standby_bucket")
    val standbyBucket: String,
    @SerialName("app_importance")
    val appImportance: String
) : KeyedDiagnosticEvent {
    /**
     * Returns the same string for every instance, whatever its field values.
     */
    override fun key(): String = "udd_app_state"
}
