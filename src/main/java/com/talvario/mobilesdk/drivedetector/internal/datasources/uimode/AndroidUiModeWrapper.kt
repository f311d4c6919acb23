/*
 * Exposes the UI mode type as a flow that re-reads UiModeManager.currentModeType whenever a car-
 * or desk-mode enter or exit broadcast arrives through BroadcastFlow.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode

import android.app.UiModeManager
import android.app.UiModeManager.ACTION_ENTER_CAR_MODE
import android.app.UiModeManager.ACTION_ENTER_DESK_MODE
import android.app.UiModeManager.ACTION_EXIT_CAR_MODE
import android.app.UiModeManager.ACTION_EXIT_DESK_MODE
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class AndroidUiModeWrapper(
    private val uiModeManager: UiModeManager,
    private val broadcastFlow: BroadcastFlow
) : UiModeWrapper {

    /**
     * The broadcast intents themselves are discarded and only trigger a fresh read. Nothing
     * filters repeats, so the same mode can be emitted twice in a row.
     */
    override fun observeUiMode(): Flow<Int> =
        broadcastFlow.broadcasts(
            ACTION_ENTER_CAR_MODE,
            ACTION_EXIT_CAR_MODE,
            ACTION_ENTER_DESK_MODE,
            ACTION_EXIT_DESK_MODE
        )
            .map { uiModeManager.currentModeType }
            // The current mode is emitted first, before any broadcast arrives
            .onStart { emit(uiModeManager.currentModeType) }
}
