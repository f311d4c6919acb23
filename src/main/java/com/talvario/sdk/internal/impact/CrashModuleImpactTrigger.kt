/*
 * Identity of a verified impact, by id and type, for the crash module.
 */
package com.talvario.sdk.internal.impact

data class CrashModuleImpactTrigger(
    val impactId: Long,
    val impactType: ImpactType,
)
