package com.talvario.sdk.internal.tag

import com.talvario.sdk.internal.types.MuleDailyTotals

/**
 * Decides when the phone carries (mules) data of tags other than the user's own.
 */
interface TagMuleManager {
    fun onTagConnected(tagMacAddress: String, connected: Boolean)

    fun getMuleConnectionDecision( tagMacAddress: String, isMuleReconnect: Boolean ): MuleConnectionDecision

    fun getMuleDailyTotals(): MuleDailyTotals

    fun onEndTagConnection(bytesDownloaded: Long)

    fun isMuleTag(tagMacAddress: String): Boolean
}
