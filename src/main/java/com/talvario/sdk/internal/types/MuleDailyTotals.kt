/*
 * Pairs a downloaded count with an allowed count for daily mule totals.
 */
package com.talvario.sdk.internal.types

data class MuleDailyTotals(
    val downloaded: Long,
    val allowed: Long,
)
