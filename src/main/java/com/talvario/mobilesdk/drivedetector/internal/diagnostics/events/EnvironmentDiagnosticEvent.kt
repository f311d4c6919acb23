/*
 * Holds one serializable snapshot of SDK, app and device environment values, written under the
 * snake_case field names given by each SerialName. The last process exit detail may be null, and
 * the event timestamp overrides the one declared by the keyed event interface.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.events

import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.ProcessExitDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Diagnostic event describing the SDK, app and device environment.
 *
 * Implements [KeyedDiagnosticEvent], where the key is the static value `udd_environment`.
 */
@Serializable
data class EnvironmentDiagnosticEvent(
    @SerialName("event_ts") override val eventMillis: Long,
    @SerialName("udd_commit_hash") val commitHash: String,
    @SerialName("udd_version") val driveDetectorVersion: String,
    @SerialName("app_id") val appPackage: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("os_version") val osVersion: String,
    @SerialName("model") val phoneModel: String,
    @SerialName("manufacturer") val phoneManufacturer: String,
    @SerialName("last_process_exit") val processExitDetail: ProcessExitDetail?
): KeyedDiagnosticEvent {
    /**
     * Reads no fields, so every instance reports the same key whatever its contents.
     */
    override fun key(): String {
        return "udd_environment"
    }
}
