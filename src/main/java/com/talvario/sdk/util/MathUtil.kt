/*
 * Provides one lazily created, shared SecureRandom and a null-aware Double equality check.
 */
package com.talvario.sdk.util

import java.security.SecureRandom

object MathUtil {
    val sRandom: SecureRandom by lazy { SecureRandom() }

    @JvmStatic
    val random: SecureRandom
        get() = sRandom

    @JvmStatic
    fun isDoubleEqual(d1: Double?, d2: Double?): Boolean {
        // Both null gives true and one null gives false; otherwise IEEE equality applies, so NaN
        // against NaN is false.
        return if (d1 == null && d2 == null) {
            true
        } else d1 != null && d2 != null && (d1 == d2)
    }
}
