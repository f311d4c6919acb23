/*
 * Shares the impact_auxiliary_data name with the phone variant but carries a tag MAC address and
 * log offset.
 */
package com.talvario.sdk.tuple

internal data class AuxiliaryTagImpactDataTuple(
    val tagMacAddress: String?,
    val tripStartTimeDelta: Long?,
    val logOffset: Int,
    val tagImpactId: Int
): WritableTuple("impact_auxiliary_data", addTimestamp = true, addTripId = true)
