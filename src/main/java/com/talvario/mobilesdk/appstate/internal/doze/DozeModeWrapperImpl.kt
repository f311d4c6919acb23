/*
 * Reports whether the device is in Doze idle mode as a flow, re-reading
 * PowerManager.isDeviceIdleMode on each idle-mode-changed broadcast.
 */
package com.talvario.mobilesdk.appstate.internal.doze

import android.os.PowerManager
import com.talvario.mobilesdk.appstate.tminternal.doze.DozeModeWrapper
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class DozeModeWrapperImpl(
    private val broadcastFlow: BroadcastFlow,
    private val powerManager: PowerManager
) : DozeModeWrapper {
    override fun observeDozeMode(): Flow<Boolean> {
        // The broadcast's contents are ignored, and its arrival only triggers a fresh query, so
        // repeated broadcasts can emit the same value twice.
        val dozeModeIntent =
            broadcastFlow.broadcasts(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)

        // Emit the current Doze mode state before any broadcast arrives.
        return dozeModeIntent.map { powerManager.isDeviceIdleMode }
            .onStart { emit(powerManager.isDeviceIdleMode) }
    }

}
