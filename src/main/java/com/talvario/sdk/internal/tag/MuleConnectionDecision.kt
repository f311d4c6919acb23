package com.talvario.sdk.internal.tag

/**
 * Describes the proposed delay before connecting to a tag in mule mode
 */
data class MuleConnectionDecision(
    val targetDelayMs: Long,
    val reason: MuleDelayReason
)
