/*
 * Holds a pinning flag, enabled by default, plus public-key hashes, empty by default.
 */
package com.talvario.mobilesdk.core.api

data class CmtCertificatePinningConfig @JvmOverloads constructor(
    val enabled: Boolean = true,
    val publicKeyHashes: List<String> = emptyList(),
)
