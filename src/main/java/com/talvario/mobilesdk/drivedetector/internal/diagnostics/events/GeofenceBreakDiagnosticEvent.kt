/*
 * Describes a geofence break as serializable data. It nests the geofence's own diagnostic and the
 * location that triggered it, under the JSON names set by SerialName.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GeofenceBreakDiagnosticEvent(
    @SerialName("event_ts")
    override val eventMillis: Long?,
    @SerialName("event_age")
    val eventAge: String,
    val geofence: GeofenceDiagnostic,
    @SerialName("triggering_location")
    val triggeringLocation: LocationDiagnostic,
    val reason: String,
    val distance: Float?,
) : KeyedDiagnosticEvent {
    /**
     * Returns the same constant for every instance, whatever the field values.
     */
    override fun key() = "udd_geofence_break"
}
