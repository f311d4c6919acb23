/*
 * Turns user-present, screen-on and screen-off broadcasts into a stream of display snapshots. Each
 * broadcast re-reads the default display's state from the window manager, while scan carries the
 * user-presence flag forward from one event to the next.
 */
package com.talvario.mobilesdk.appstate.internal.display

import android.content.Intent
import android.view.Display
import android.view.WindowManager
import com.talvario.mobilesdk.appstate.tminternal.display.DisplayWrapper
import com.talvario.mobilesdk.appstate.tminternal.display.OsDisplayState
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

class AndroidDisplayWrapper(
    private val broadcastFlow: BroadcastFlow,
    private val windowManager: WindowManager
) : DisplayWrapper {
    override fun displayState(): Flow<OsDisplayState> {
        val intentFlow = broadcastFlow.broadcasts(
            Intent.ACTION_USER_PRESENT,
            Intent.ACTION_SCREEN_ON,
            Intent.ACTION_SCREEN_OFF
        )
        // Presence starts as null because no broadcast has yet said whether the user is present;
        // scan emits this value first.
        val initialState = AndroidDisplayState(currentDisplayState(), null)

        return intentFlow.scan(initialState) { state, intent ->
            when (intent.action) {
                Intent.ACTION_USER_PRESENT -> AndroidDisplayState(
                    displayState = currentDisplayState(),
                    userPresent = true
                )

                Intent.ACTION_SCREEN_OFF -> AndroidDisplayState(
                    displayState = currentDisplayState(),
                    userPresent = false
                )

                // A broadcast with no action keeps the previous snapshot unchanged, so scan emits
                // it again.
                null -> state

                // Screen on and any other action only refresh the display state
                else -> state.copy(displayState = currentDisplayState())
            }
        }
    }

    /**
     * Falls back to Display.STATE_UNKNOWN when there is no default display.
     */
    @Suppress("DEPRECATION")
    private fun currentDisplayState() = windowManager.defaultDisplay?.state ?: Display.STATE_UNKNOWN
}
