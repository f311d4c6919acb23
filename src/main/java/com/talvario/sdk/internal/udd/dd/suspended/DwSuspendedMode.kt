/*
 * Exposes suspension as a boolean state flow that is true while the non-start manager reports any
 * reason. updateState reads the reasons, stores them in the logged state and returns whether any
 * exist; refresh pushes that result into the flow.
 */
package com.talvario.sdk.internal.udd.dd.suspended

import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
import com.talvario.sdk.CLog
import com.talvario.sdk.types.NonStartReasons
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.Delegates

internal class DwSuspendedMode(private val nonStartManager: NonStartManagerInterface) :
    SuspendedMode {
    // Logs whenever the set of non-start reasons changes.
    private var state by Delegates.observable(emptyList<NonStartReasons>()) { _, old, new ->
        logStateChange(old, new)
    }

    private fun logStateChange(
        old: List<NonStartReasons>,
        new: List<NonStartReasons>,
    ) {
        // The observer fires on every assignment, so equal lists are skipped to avoid repeated log
        // lines.
        if (old != new) {
            if (new.isNotEmpty()) {
                CLog.i(TAG, "Suspended due to: $new")
            } else {
                CLog.i(TAG, "No longer suspended.")
            }
        }
    }

    /**
     * Built on first access, so its initial value reflects the reasons at that moment.
     */
    private val suspendedState by lazy {
        MutableStateFlow(updateState())
    }

    private fun updateState(): Boolean {
        state = nonStartManager.getNonStartReasons().toMutableList()
        return state.isNotEmpty()
    }

    override fun isSuspended(): MutableStateFlow<Boolean> {
        return suspendedState
    }

    override suspend fun refresh() {
        CLog.d(TAG, "Refreshing suspended mode.")
        isSuspended().value = updateState()
    }

    companion object {
        private const val TAG: String = "DwSuspendedMode"
    }
}
