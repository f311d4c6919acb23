package com.talvario.sdk.internal.crash.settings

import kotlinx.coroutines.flow.Flow

/**
 * Carries changes of the crash detection setting to those that follow it.
 */
interface CrashSettingsTriggers {
    fun changeCrashDetectionStatus(enabled: Boolean)

    fun getCrashDetectionStatus(): Flow<Boolean>
}
