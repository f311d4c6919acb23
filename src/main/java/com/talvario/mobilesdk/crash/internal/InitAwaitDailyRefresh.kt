/*
 * Forwards refresh to the crash session read from the handler's state, which is fetched again on
 * each call.
 */
package com.talvario.mobilesdk.crash.internal

internal class InitAwaitDailyRefresh(private val initializer: CrashEventHandler) :
    CrashSettingsRefreshable {
    private suspend fun delegate(): CrashSettingsRefreshable = initializer.getState().crashSession
    override suspend fun refresh() {
        delegate().refresh()
    }
}
