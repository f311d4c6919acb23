package com.talvario.sdk.internal.impact

import kotlinx.coroutines.flow.Flow

/**
 * Carries verified impacts to the crash module.
 */
interface CrashModuleTriggers {
    val crashModuleImpacts: Flow<CrashModuleImpactTrigger>

    fun impactVerified(crashModuleImpactTrigger: CrashModuleImpactTrigger)
}
