/*
 * Passes crash-detection settings calls straight to a CrashDetectionApi, returning its status flow
 * as is and refreshing after each device toggle.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus
import kotlinx.coroutines.flow.Flow

internal class CrashSettingsManagerImpl(
    private val repository: CrashDetectionApi,
) : CrashSettingsManager {
    override fun getCrashDetectionStatus(): Flow<CrashDetectionStatus> {
        return repository.getCrashDetectionStatus()
    }

    override suspend fun enableDevice(enabled: Boolean) {
        repository.enableDevice(enabled)
        // Runs only after enableDevice returns; if enableDevice throws, no refresh happens.
        repository.refresh()
    }

    override suspend fun refresh() {
        repository.refresh()
    }
}
