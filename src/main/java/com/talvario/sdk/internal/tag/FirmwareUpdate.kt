package com.talvario.sdk.internal.tag

import com.talvario.sdk.types.Version

/**
 * A firmware image together with the version it installs.
 */
data class FirmwareUpdate(
    val desiredVersion: Version,
    val image: ByteArray
)
