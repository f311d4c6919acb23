package com.talvario.sdk.internal.impact

import com.talvario.sdk.SdkComponentImpl

import kotlinx.coroutines.flow.Flow

/**
 * Carries verified impacts to the crash module.
 */
interface CrashModuleTriggers {
    val crashModuleImpacts: Flow<CrashModuleImpactTrigger>

    fun impactVerified(crashModuleImpactTrigger: CrashModuleImpactTrigger)

    companion object {
        /** The CrashModuleTriggers of the initialised SDK. */
        @JvmStatic
        fun get(): CrashModuleTriggers = SdkComponentImpl.getInstance().crashModuleTriggers
    }
}
