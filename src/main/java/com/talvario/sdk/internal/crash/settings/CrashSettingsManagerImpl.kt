/*
 * Passes each device-level crash-detection status from the internal settings manager to the
 * triggers as a boolean, collecting in the given scope until it is cancelled.
 */
package com.talvario.sdk.internal.crash.settings

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager as InternalCrashSettingsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CrashSettingsManagerImpl(
    private val crashSettingsManager: InternalCrashSettingsManager,
    private val crashSettingsTriggers: CrashSettingsTriggers
) : CrashSettingsManager {

    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            crashSettingsManager.crashDetectionStatus.collect {
                // Only isEnabledForDevice is forwarded.
                crashSettingsTriggers.changeCrashDetectionStatus(it.isEnabledForDevice)
            }
        }
    }
}
