package com.talvario.sdk.internal.tag

/**
 * Describes the benefit of a correlated tag's participation in a trip
 */
data class TagTrip(
    val tagMacAddress: String,
    val tripCount: Int,
    val tagConnectionCount: Int
) {
    // Returns a new instance with the same values.
    fun copy(): TagTrip = TagTrip(tagMacAddress, tripCount, tagConnectionCount)
}
