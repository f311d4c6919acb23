/*
 * Maps each value that the foreground-service manager's isRunning flow emits to a start or stop
 * device event, and records that event with the device events manager.
 */
package com.talvario.sdk.internal.udd.fgs.diag

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface
import com.talvario.sdk.tuple.DeviceEvent
import kotlinx.coroutines.flow.map

internal class ForegroundServiceDeviceEventReporter(
    private val deviceEventManager: DeviceEventsManagerInterface,
    private val cmtFgsManager: CmtFgsManager,
) {
    interface Factory {
        fun create(fgsManager: CmtFgsManager): ForegroundServiceDeviceEventReporter
    }

    /**
     * Only true gives START, and false gives STOP.
     */
    private fun Boolean.toDeviceEvent() = when (this) {
        true -> DeviceEvent.FOREGROUND_SERVICE_START
        else -> DeviceEvent.FOREGROUND_SERVICE_STOP
    }

    /**
     * Suspends while isRunning keeps emitting and records one event per emitted value, so a value
     * that repeats is recorded again.
     */
    suspend fun run(): Unit =
        cmtFgsManager
            .isRunning
            .map { isRunning ->
                isRunning.toDeviceEvent()
            }.collect(
                deviceEventManager::record
            )
}
