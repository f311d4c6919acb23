/*
 * Holds one polling configuration entry decoded by kotlinx.serialization, where the JSON key
 * "maximum" fills the property max.
 */
package com.talvario.mobilesdk.crash.internal.network.crashsettings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrashPollingConfigurationApiModel(
        @SerialName("state") val state: String,
        @SerialName("maximum") val max: Long,
        @SerialName("interval") val interval: Long,
)
