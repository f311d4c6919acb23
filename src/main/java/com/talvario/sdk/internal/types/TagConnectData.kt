package com.talvario.sdk.internal.types

/**
 * The mac address of a connected tag and whether it is a mule or not
 */
internal data class TagConnectData(
    val mac: String,
    val isMule: Boolean
)
