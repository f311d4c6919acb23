/*
 * Crash detection enablement where the account flag may be null but the device flag cannot.
 */
package com.talvario.mobilesdk.crash.api.settings.model

public data class CrashDetectionStatus(
    val isEnabledForAccount: Boolean?,
    val isEnabledForDevice: Boolean,
)
