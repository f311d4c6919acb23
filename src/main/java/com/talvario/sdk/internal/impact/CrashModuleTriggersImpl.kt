/*
 * Passes verified impacts to the crash notifier through a hot shared flow without suspending the
 * caller.
 */
package com.talvario.sdk.internal.impact

import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class CrashModuleTriggersImpl : CrashModuleTriggers {

    /**
     * With no replay, impacts emitted before a collector starts are dropped; 24 extra slots absorb
     * bursts while the collector is busy.
     */
    private val impactEvents = MutableSharedFlow<CrashModuleImpactTrigger>(
        extraBufferCapacity = IMPACT_EVENT_BUFFER_SIZE,
    )

    override val crashModuleImpacts: Flow<CrashModuleImpactTrigger> = impactEvents.asSharedFlow()

    override fun impactVerified(crashModuleImpactTrigger: CrashModuleImpactTrigger) {
        // Fails only when those slots are full; the impact is then lost.
        if (!impactEvents.tryEmit(crashModuleImpactTrigger)) {
            CLog.e(TAG, "Emitting impact event failed")
        }
    }

    private companion object {
        private const val TAG = "CrashModuleTriggers"
        private const val IMPACT_EVENT_BUFFER_SIZE = 24
    }
}
