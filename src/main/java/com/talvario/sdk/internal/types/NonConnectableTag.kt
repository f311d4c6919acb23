/*
 * Notes a tag by MAC address and company id, with a timestamp.
 */
package com.talvario.sdk.internal.types

internal data class NonConnectableTag(
        val tagMacAddress: String,
        val ts: Long,
        val companyId: Int
)
