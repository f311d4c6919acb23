/*
 * Lets settings calls be made before crash handling is ready. Each call first suspends on the
 * handler's state, then forwards to the crashSettingsManager that state holds.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.util.internal.proxyFlow

internal class InitAwaitCrashSettingsManager(
    private val initializer: CrashEventHandler,
) : CrashSettingsManager {
    private suspend fun awaitDelegate() = initializer.getState().crashSettingsManager
    /**
     * Built once, so every caller of getCrashDetectionStatus shares the same flow object.
     */
    private val crashDetectionStatus = proxyFlow { awaitDelegate().crashDetectionStatus }

    override fun getCrashDetectionStatus() = crashDetectionStatus

    override suspend fun enableDevice(enabled: Boolean) {
        awaitDelegate().enableDevice(enabled)
    }

    override suspend fun refresh() {
        awaitDelegate().refresh()
    }
}
