package com.talvario.sdk.internal.tag

/**
 * Describes the proposed delay before connecting to the tag of one of the user's vehicles
 */
data class VehicleConnectionDecision(
    val targetDelayMs: Long,
    val reason: VehicleDelayReason
)
