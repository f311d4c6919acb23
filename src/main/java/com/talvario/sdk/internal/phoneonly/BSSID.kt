package com.talvario.sdk.internal.phoneonly

/**
 * Type-safe wrapper for BSSID (WiFi MAC address)
 */
@JvmInline
value class BSSID(val value: String = "") {
    // Only the first 8 characters are exposed
    override fun toString(): String = value.take(8)
}
