package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData

/**
 * Maps an [ImpactData] to its guid.
 */
internal object ImpactGuidMapper {
    /**
     * Impacts that share a guid map to the same key.
     */
    operator fun invoke(impact: ImpactData): Long = impact.guid
}
