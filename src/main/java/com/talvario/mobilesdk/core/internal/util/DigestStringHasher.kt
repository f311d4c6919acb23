/*
 * Hashes a string by encoding it as UTF-8, running the provider's message digest over the bytes
 * and rendering the result as lowercase hex.
 */
package com.talvario.mobilesdk.core.internal.util

import com.talvario.mobilesdk.core.internal.DigestProvider
import com.talvario.mobilesdk.core.internal.StringHasher

class DigestStringHasher(
    private val crypto: DigestProvider
) : StringHasher {
    override fun hash(input: String): String {
        return crypto.messageDigest().digest(input.toByteArray(Charsets.UTF_8))
            .toHex()
    }

    /**
     * Each byte becomes two hex digits, so the output is twice the digest length.
     */
    private fun ByteArray.toHex() = joinToString(separator = "") { "%02x".format(it) }
}
