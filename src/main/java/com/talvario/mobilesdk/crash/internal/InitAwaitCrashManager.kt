/*
 * Forwards CrashManager calls to the manager held in the initializer's state. Each call resolves
 * that manager afresh, so this wrapper can be handed out before the real one exists.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.crashmanagement.model.Crash
import com.talvario.mobilesdk.util.internal.proxyFlow
import kotlinx.coroutines.flow.Flow

internal class InitAwaitCrashManager(
    private val initializer: CrashEventHandler,
) : CrashManager {

    /**
     * Built once, but delegate() suspends, so it can only run inside proxyFlow's block and not
     * while this property is initialized.
     */
    private val crashes: Flow<List<Crash>> = proxyFlow { delegate().crashes }

    override fun getCrashes(): Flow<List<Crash>> = crashes

    /**
     * Looks up the delegate on every call before refreshing it.
     */
    override suspend fun refresh() {
        return delegate().refresh()
    }

    private suspend fun delegate(): CrashManager {
        return initializer.getState().crashManager
    }
}
