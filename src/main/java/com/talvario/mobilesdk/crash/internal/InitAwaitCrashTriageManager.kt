/*
 * Forwards both triage calls to the manager held in the initializer's state. It suspends on
 * getState before each call and keeps no state of its own.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager

internal class InitAwaitCrashTriageManager(
    private val initializer: CrashEventHandler
) : CrashTriageManager {
    private suspend fun delegate(): CrashTriageManager {
        // Looked up on every call, once getState returns the initialized component.
        return initializer.getState().crashTriageManager
    }

    /**
     * Exceptions from the delegate, such as conflicting answers, reach the caller unchanged.
     */
    override suspend fun confirmCrash(crashId: String, isConfirmed: Boolean) {
        delegate().confirmCrash(crashId, isConfirmed)

    }

    override suspend fun requestHelp(crashId: String, isHelpRequested: Boolean) {
        delegate().requestHelp(crashId, isHelpRequested)
    }
}
