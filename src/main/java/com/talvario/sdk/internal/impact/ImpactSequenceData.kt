/*
 * Pairs an impact id with an integer sequence number.
 */
package com.talvario.sdk.internal.impact

data class ImpactSequenceData(
    val impactId: Long,
    val sequence: Int,
)
