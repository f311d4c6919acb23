/*
 * Bundles one tag trip with its impact data as a value.
 */
package com.talvario.sdk.internal.types

import com.talvario.sdk.internal.tag.TagTrip

internal data class TagTripAndImpactData(val tagTrip: TagTrip,
                                        val impactData: TagImpactData)
