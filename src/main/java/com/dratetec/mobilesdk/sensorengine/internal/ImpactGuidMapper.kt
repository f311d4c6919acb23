package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData

/**
 * Maps an [ImpactData] to its guid.
 */
object ImpactGuidMapper {
    /**
     * Impacts that share a guid map to the same string.
     */
    operator fun invoke(impact: ImpactData): String = impact.guid
}
