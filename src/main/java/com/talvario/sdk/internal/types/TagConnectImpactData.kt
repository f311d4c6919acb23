package com.talvario.sdk.internal.types

/**
 * Data class to hold the connect data of a tag together with its impact data.
 */
internal data class TagConnectImpactData(
    val connectData: TagConnectData,
    val impact: TagImpactData
)
