/*
 * Carries the single boolean that kotlinx.serialization decodes from the
 * "is_driver_crash_eligible" JSON key, which has no default.
 */
package com.talvario.mobilesdk.crash.internal.network.crashsettings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrashSettingsApiModel(
        @SerialName("is_driver_crash_eligible")
        val isDriverCrashEligible: Boolean
)
