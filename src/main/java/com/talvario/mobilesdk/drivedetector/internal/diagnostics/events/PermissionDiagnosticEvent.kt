/*
 * Serializable diagnostic event listing granted and missing permissions, with its timestamp
 * serialized under the name event_ts.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PermissionDiagnosticEvent(
    @SerialName("event_ts") override val eventMillis: Long,
    val granted: List<String>,
    val missing: List<String>
): KeyedDiagnosticEvent {

    /**
     * Returns the same constant key for every instance, whatever the field values.
     */
    override fun key(): String = "udd_permission"

}
