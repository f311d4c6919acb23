/*
 * An impact_auxiliary_data record for a phone impact, written with timestamp and trip id.
 */
package com.talvario.sdk.tuple

internal data class AuxiliaryPhoneImpactDataTuple(
    val tripStartTimeDelta: Long?,
    val phoneImpactId: Long
): WritableTuple("impact_auxiliary_data", addTimestamp = true, addTripId = true)
