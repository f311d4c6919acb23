package com.talvario.sdk.internal.tag

/**
 * The tags this user may connect to.
 */
interface TagWhitelistManager {
    fun getTagWhitelist(): Set<String>

    fun isInWhiteList(tagMacAddress: String): Boolean

    fun isWhiteListEnabled(): Boolean

    fun logWhiteListToTicks()

    fun setTagWhitelist(whitelist: Set<String>)

    fun setWhiteListEnabled(isEnabled: Boolean)
}
