/*
 * Decorates a CrashManager: its crash list flow and its refresh call pass through the RemoteLogger
 * helpers, while the delegate does the work.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.Crash
import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logged
import com.talvario.mobilesdk.internalcoreapi.internal.slogged
import com.talvario.mobilesdk.util.internal.shareFlowIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CrashManagerLogger(
    private val delegate: CrashManager,
    private val apiLogger: RemoteLogger,
    scope: CoroutineScope
) :
    CrashManager{

    /**
     * Built lazily on the first getCrashes call and then reused, so every caller receives this one
     * logged, shared flow.
     */
    private val crashesFlow by lazy {
        delegate.crashes
            .logged(apiLogger, "crashes")
            .shareFlowIn(scope)
    }
    override fun getCrashes(): Flow<List<Crash>> = crashesFlow

    override suspend fun refresh() {
        // ::refresh.name yields "refresh" as the log label.
        slogged(apiLogger, ::refresh.name) {
            delegate.refresh()
        }
    }
}
