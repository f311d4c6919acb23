package com.talvario.sdk.internal.types

/**
 * Data class to hold the connect data of a tag together with its tag status.
 */
internal data class TagConnectedData(
    val connectData: TagConnectData,
    val tagStatus: TagStatus
)
