/*
 * Stores the tag whitelist and its enabled flag in SharedPreferences, and records a
 * TagWhitelistTuple whenever either value actually changes. Setters read the current value first
 * and return early when nothing differs, so repeated calls write nothing and log nothing. Reads
 * and writes are synchronized on the instance, but logWhiteListToTicks is not: it takes its two
 * values through separate synchronized calls.
 */
package com.talvario.sdk.internal.tag

import android.content.SharedPreferences
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.di.SpSharedPreferences
import com.talvario.sdk.internal.tuplewriter.TupleWriter
import com.talvario.sdk.tuple.TagWhitelistTuple

internal class TagWhitelistManagerImpl(
    @param:SpSharedPreferences private val sharedPreferences: SharedPreferences,
    private val tupleWriter: TupleWriter
) : TagWhitelistManager {

    companion object {
        private const val LOGTAG: String = "TagWhitelistManager"
        private const val IS_TAG_WHITELIST_ENABLED_KEY = "IS_TAG_WHITELIST_ENABLED_KEY"
        private const val TAG_WHITELIST_KEY = "TAG_WHITELIST_KEY"
    }

    /**
     * The platform return type is nullable, and orEmpty maps a null result to an empty set.
     */
    @Synchronized override fun getTagWhitelist(): Set<String> = sharedPreferences.getStringSet(TAG_WHITELIST_KEY, emptySet<String>()).orEmpty()

    @Synchronized override fun isInWhiteList(tagMacAddress: String): Boolean {
        val whiteList = getTagWhitelist()
        // setTagWhitelist stores entries in lowercase, so lowercasing here makes the match
        // case-insensitive: "AA:01" matches the stored "aa:01".
        return whiteList.contains(tagMacAddress.lowercase())
    }

    @Synchronized override fun isWhiteListEnabled(): Boolean {
        val isEnabled = sharedPreferences.getBoolean(IS_TAG_WHITELIST_ENABLED_KEY, false)
        return isEnabled
    }

    override fun logWhiteListToTicks() {
        CLog.v(LOGTAG, "logWhiteListToTicks")
        tupleWriter.record(
            TagWhitelistTuple(
                whitelist = getTagWhitelist(),
                honorWhitelist = isWhiteListEnabled()
            )
        )
    }

    @Synchronized override fun setTagWhitelist(whitelist: Set<String>) {
        // Null entries are dropped and case variants collapse, so {"AA", "aa", null} becomes
        // {"aa"}.
        val lowercaseWhitelist = whitelist.mapNotNull { tag -> tag?.lowercase() }.toSet()
        if (lowercaseWhitelist == getTagWhitelist()) {
            CLog.v(LOGTAG, "setTagWhitelist: no change")
            return
        } else {
            val isEnabled = isWhiteListEnabled()
            CLog.i(LOGTAG, "setTagWhitelist $lowercaseWhitelist isEnabled=$isEnabled")
            sharedPreferences.edit().putStringSet(TAG_WHITELIST_KEY, lowercaseWhitelist).apply()
            logWhiteListToTicks()
        }
    }

    @Synchronized override fun setWhiteListEnabled(isEnabled: Boolean) {
        val wasEnabled = isWhiteListEnabled()
        // Writing only on a real change keeps each logged tuple tied to an actual change.
        if (wasEnabled == isEnabled) {
            CLog.v(LOGTAG, "setWhiteListEnabled already $isEnabled")
            return
        } else {
            sharedPreferences.edit().putBoolean(IS_TAG_WHITELIST_ENABLED_KEY, isEnabled).apply()
            CLog.i(LOGTAG, "setWhiteListEnabled: change $wasEnabled->$isEnabled")
            logWhiteListToTicks()
        }
    }
}
