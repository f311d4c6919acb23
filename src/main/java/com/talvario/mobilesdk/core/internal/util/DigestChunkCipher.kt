package com.talvario.mobilesdk.core.internal.util

import com.talvario.mobilesdk.core.internal.ChunkCipher
import com.talvario.mobilesdk.core.internal.DigestProvider

/**
 * Encodes a value as the hex digest of its UTF-8 bytes, so logs can tell values apart without
 * showing them.
 */
class DigestChunkCipher(
    crypto: DigestProvider
) : ChunkCipher {
    private val hasher = DigestStringHasher(crypto)

    /**
     * The digest keeps state between calls, so concurrent callers take turns.
     */
    @Synchronized
    override fun encode(input: String): String = hasher.hash(input)
}
