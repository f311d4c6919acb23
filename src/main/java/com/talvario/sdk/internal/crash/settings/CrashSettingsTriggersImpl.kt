/*
 * Serves as an in-memory stream for the crash-detection flag: changeCrashDetectionStatus publishes
 * without suspending, and getCrashDetectionStatus hands out a read-only view of the same stream.
 */
package com.talvario.sdk.internal.crash.settings

import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

private const val CRASH_DETECTION_STATUS_BUFFER_SIZE = 24

internal class CrashSettingsTriggersImpl : CrashSettingsTriggers {

    /**
     * There is no replay, so collectors see only values sent after they subscribe, and 24 extra
     * slots absorb bursts.
     */
    private val statusEvents: MutableSharedFlow<Boolean> =
        MutableSharedFlow(extraBufferCapacity = CRASH_DETECTION_STATUS_BUFFER_SIZE)

    private val statusFlow: SharedFlow<Boolean> = statusEvents.asSharedFlow()

    override fun changeCrashDetectionStatus(enabled: Boolean) {
        val success = statusEvents.tryEmit(enabled)
        // When the buffer is full, tryEmit fails and the value is lost, with only a log line to
        // show it.
        if (!success) {
            CLog.e("CrashSettingsTriggers", "Emitting crash detection status failed")
        }
    }

    override fun getCrashDetectionStatus(): Flow<Boolean> = statusFlow
}
