/*
 * Decorates a CrashSettingsManager so the crash detection status flow, enableDevice and refresh
 * all go through the RemoteLogger helpers, with the delegate doing the actual work.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logged
import com.talvario.mobilesdk.internalcoreapi.internal.slogged
import com.talvario.mobilesdk.util.internal.shareFlowIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CrashSettingsManagerLogger(
    private val delegate: CrashSettingsManager,
    private val apiLogger: RemoteLogger,
    scope: CoroutineScope
) :
    CrashSettingsManager{

    /**
     * Created on the first getCrashDetectionStatus call and then reused, so all callers share one
     * wrapped flow.
     */
    private val crashDetectionStatusFlow by lazy {
        delegate.crashDetectionStatus
            .logged(apiLogger, "crashDetectionStatus")
            .shareFlowIn(scope)
    }

    override fun getCrashDetectionStatus(): Flow<CrashDetectionStatus> = crashDetectionStatusFlow

    override suspend fun enableDevice(isEnabled: Boolean) {
        // The flag is logged as a string under "isEnabled", and the method name comes from the
        // function reference.
        slogged(apiLogger, ::enableDevice.name, mapOf("isEnabled" to isEnabled.toString())) {
            delegate.enableDevice(isEnabled)
        }
    }

    override suspend fun refresh() {
        slogged(apiLogger, ::refresh.name) {
            delegate.refresh()
        }
    }
}
