package com.talvario.sdk.internal.tag

/**
 * Describes a scanned tag
 */
data class TagSensed(
    val tagMacAddress: String,
    val rssi: Int,
    val companyId: Short,
    val status: TagSensedTripStatus
)
