/*
 * Serializable request body that sends the ems_requested flag and its time, already formatted as a
 * string, under snake_case JSON keys.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CrashConfirmationRequest(
    @SerialName("ems_requested")
    val emsRequested: Boolean,
    @SerialName("ems_requested_datetime")
    val timeOfEmsRequest: String
)
