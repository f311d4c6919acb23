/*
 * Wraps the polling configuration entries that kotlinx.serialization reads from the
 * "poll_configuration" JSON array, keeping their order.
 */
package com.talvario.mobilesdk.crash.internal.network.crashsettings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrashPollingConfigurationsApiModel(
        @SerialName("poll_configuration")
        val crashPollingConfigurations: List<CrashPollingConfigurationApiModel>
)
