/*
 * Keeps per-day mule bookkeeping in SharedPreferences as two Gson JSON records: a map from tag MAC
 * to the time of its last mule connection, and a running count of bytes downloaded. Each record
 * carries a day index taken from Clock.now(). A record from an earlier day is read as empty and is
 * replaced only on the next write. onTagConnected and onEndTagConnection write the records, and
 * getMuleConnectionDecision, isMuleTag and getMuleDailyTotals read them. Every method reloads from
 * prefs, so no state is held in memory between calls.
 */
package com.talvario.sdk.internal.tag

import android.content.SharedPreferences
import com.talvario.sdk.CLog
import com.talvario.sdk.Clock
import com.talvario.sdk.InternalConfiguration
import com.talvario.sdk.internal.di.SpSharedPreferences
import com.talvario.sdk.internal.types.MuleDailyTotals
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class TagMuleManagerImpl(
    @SpSharedPreferences private val prefs: SharedPreferences,
    private val internalConfig: InternalConfiguration,
    private val gson: Gson
) : TagMuleManager {

    /**
     * Does nothing unless at least one mule mode flag is on. A connect stamps the tag with the
     * current time, and a non-mule connect removes any stamp the tag had.
     */
    override fun onTagConnected(tagMacAddress: String, connected: Boolean) {
        if (!isMuleModeActive()) {
            return
        }

        val todayIndex = currentDayIndex()
        val lastConnectMap0 = loadLastConnectMap()
        // A map from an earlier day is swapped for an empty one for today, so the next save drops
        // yesterday's entries.
        val lastConnectMap =
            if (lastConnectMap0.dayIndex != todayIndex) MuleLastConnectMap(todayIndex) else lastConnectMap0

        if (connected) {
            CLog.v(TAG, "onTagConnected saving mule connection timestamp")
            lastConnectMap.mac2ts[tagMacAddress] = Clock.now()
            saveLastConnectMap(lastConnectMap)
        } else {
            // remove returns the old value, so prefs are written only when the tag actually had an
            // entry.
            if (null != lastConnectMap.mac2ts.remove(tagMacAddress)) {
                CLog.w(TAG, "onTagConnected: mule tag became non-mule tag")
                saveLastConnectMap(lastConnectMap)
            }
        }
    }

    /**
     * Checks run in order, and the first one that fails returns -1 with its own reason. A
     * reconnect checks the background-restricted flag and a first connect checks the standard
     * flag. For example, with an ignore interval of 600000 ms and a same-day stamp 300000 ms old,
     * the result is -1 with IN_IGNORE_LIST.
     */
    override fun getMuleConnectionDecision(
        tagMacAddress: String,
        isMuleReconnect: Boolean
    ): MuleConnectionDecision {
        val targetDelayMs: Long
        val reason: MuleDelayReason

        if (isMuleReconnect && !internalConfig.isTagMuleBackgroundRestrictedEnabled()) {
            // Background restricted mode disabled. Quit early.
            targetDelayMs = -1L
            reason = MuleDelayReason.MULE_BG_RESTRICTED_MODE_DISABLED
        } else if (!isMuleReconnect && !internalConfig.isTagMuleModeEnabled()) {
            // Mule mode disabled. Quit early.
            targetDelayMs = -1L
            reason = MuleDelayReason.MULE_MODE_DISABLED
        } else if (!hasTimeElapsedSinceLastMule(tagMacAddress)) {
            // This tag was muled within the ignore-reconnect interval. Quit early.
            targetDelayMs = -1L
            reason = MuleDelayReason.IN_IGNORE_LIST
        } else if (!isDailyByteBudgetAvailable()) {
            // We've already done too much muling today. Quit early.
            targetDelayMs = -1L
            reason = MuleDelayReason.DAILY_BYTE_LIMIT_REACHED
        } else {
            // Normal case. Return the current configuration for tag connections.
            targetDelayMs = internalConfig.getTagConnectionDelayMuleModeMs()
            // Maps the configured delay to a reason for the path taken: a negative delay means
            // disabled, 0 means no delay (BG or STD), and a positive delay means DELAY.
            reason = if (targetDelayMs < 0L) {
                if (isMuleReconnect) {
                    MuleDelayReason.MULE_BG_RESTRICTED_MODE_DISABLED
                } else {
                    MuleDelayReason.MULE_MODE_DISABLED
                }
            } else if (targetDelayMs == 0L) {
                if (isMuleReconnect) {
                    MuleDelayReason.NO_DELAY_BG
                } else {
                    MuleDelayReason.NO_DELAY_STD
                }
            } else {
                MuleDelayReason.DELAY
            }
        }

        return MuleConnectionDecision(targetDelayMs, reason)
    }

    /**
     * A saved count from an earlier day reports 0 downloaded. allowed is the raw configured limit,
     * which may be 0 or less.
     */
    override fun getMuleDailyTotals(): MuleDailyTotals {
        val todayIndex = currentDayIndex()
        val savedForToday = loadBytesPerDay()
        val byteCountsToday = if (savedForToday.dayIndex == todayIndex) {
            savedForToday.bytesDownloaded
        } else {
            0L
        }
        return MuleDailyTotals(
            downloaded = byteCountsToday,
            allowed = internalConfig.getMuleMaxBytesPerDay()
        )
    }

    /**
     * Adds to today's saved total, or starts fresh on a new day. For example, 4000 saved on day
     * 19000 plus 1000 gives 5000 on day 19000, but gives 1000 on day 19001. This runs whether or
     * not mule mode is on.
     */
    override fun onEndTagConnection(bytesDownloaded: Long) {
        val todayIndex = currentDayIndex()
        val savedForToday = loadBytesPerDay()
        val byteCountsToday = if (savedForToday.dayIndex == todayIndex) {
            CLog.v(
                TAG,
                "onEndTagConnection: using same day=$todayIndex bytesDownloaded=$bytesDownloaded"
            )
            bytesDownloaded + savedForToday.bytesDownloaded
        } else {
            CLog.i(
                TAG,
                "onEndTagConnection: starting new day=$todayIndex bytesDownloaded=$bytesDownloaded"
            )
            bytesDownloaded
        }
        val updatedBytesPerDay = MuleBytesPerDay(todayIndex, byteCountsToday)
        saveBytesPerDay(updatedBytesPerDay)
    }

    /**
     * Does not compare the map's day index, so an entry from an earlier day still counts until a
     * later write replaces the map.
     */
    override fun isMuleTag(tagMacAddress: String): Boolean {
        if (!isMuleModeActive()) {
            return false
        }

        val lastConnectMap = loadLastConnectMap()
        return lastConnectMap.mac2ts.containsKey(tagMacAddress)
    }

    /**
     * A tag with no entry gets a timestamp of 0, so its interval is Clock.now() itself. A map from
     * another day always passes. The log line fires only when an entry existed.
     */
    private fun hasTimeElapsedSinceLastMule(tagMacAddress: String): Boolean {
        val lastConnectMap = loadLastConnectMap()
        val today = currentDayIndex()
        val lastConnectTs = lastConnectMap.mac2ts[tagMacAddress] ?: 0L
        val result = if (lastConnectMap.dayIndex == today) {
            CLog.v(TAG, "hasTimeElapsedSinceLastMuling $tagMacAddress lastConnectTs=$lastConnectTs")
            val interval = Clock.now() - lastConnectTs
            interval >= internalConfig.getMuleIgnoreReconnectMs()
        } else {
            true
        }

        if (result && lastConnectTs != 0L) {
            CLog.i(TAG, "Time expired. Removing mule tag $tagMacAddress from ignore list")
        }
        return result
    }

    private fun isDailyByteBudgetAvailable(): Boolean {
        // A limit of 0 or less means unlimited.
        val limitIsDefined = internalConfig.getMuleMaxBytesPerDay() > 0L
        if (!limitIsDefined) {
            return true
        }

        val todayIndex = currentDayIndex()
        val savedForToday = loadBytesPerDay()
        // A new day always has budget. Otherwise the check is strictly less-than, so with a 5000
        // limit and 5000 downloaded the budget is gone. The check runs before a connection, so one
        // connection can push the total past the limit.
        val budgetIsAvailable = savedForToday.dayIndex != todayIndex ||
                savedForToday.bytesDownloaded < internalConfig.getMuleMaxBytesPerDay()

        return budgetIsAvailable
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk in the background, so the
     * next load already sees the new value.
     */
    private fun saveLastConnectMap(lastConnectMap: MuleLastConnectMap) {
        prefs.edit().putString(PREF_LAST_CONNECT_MAP, gson.toJson(lastConnectMap)).apply()
    }

    private fun saveBytesPerDay(bytesPerDay: MuleBytesPerDay) {
        prefs.edit().putString(PREF_BYTES_PER_DAY, gson.toJson(bytesPerDay)).apply()
    }

    // Days since the epoch (86400000 ms per day).
    private fun currentDayIndex(): Int = (Clock.now() / 86400000L).toInt()

    private fun isMuleModeActive(): Boolean {
        val isMuleBgMode = internalConfig.isTagMuleBackgroundRestrictedEnabled()
        val isMuleStdMode = internalConfig.isTagMuleModeEnabled()

        return isMuleBgMode || isMuleStdMode
    }

    /**
     * A missing or empty value, or JSON that fails with JsonSyntaxException, yields zero bytes for
     * today.
     */
    private fun loadBytesPerDay(): MuleBytesPerDay {
        val bytesPerDayJson = prefs.getString(PREF_BYTES_PER_DAY, "")
        if (bytesPerDayJson.isNullOrEmpty()) {
            return MuleBytesPerDay(currentDayIndex(), 0)
        } else {
            try {
                return gson.fromJson(bytesPerDayJson, object : TypeToken<MuleBytesPerDay>() {}.type)
            } catch (e: JsonSyntaxException) {
                CLog.e(TAG, "Failed to parse bytes per day $bytesPerDayJson", e)
                return MuleBytesPerDay(currentDayIndex(), 0)
            }
        }
    }

    /**
     * Same fallbacks as loadBytesPerDay: an empty map for today.
     */
    private fun loadLastConnectMap(): MuleLastConnectMap {
        val lastConnectMapJson = prefs.getString(PREF_LAST_CONNECT_MAP, "")
        if (lastConnectMapJson.isNullOrEmpty()) {
            return MuleLastConnectMap(currentDayIndex(), mutableMapOf())
        } else {
            try {
                return gson.fromJson(lastConnectMapJson, object : TypeToken<MuleLastConnectMap>() {}.type)
            } catch (e: JsonSyntaxException) {
                CLog.e(TAG, "Failed to parse last connect map $lastConnectMapJson", e)
                return MuleLastConnectMap(currentDayIndex(), mutableMapOf())
            }
        }
    }

    companion object {
        private const val TAG = "TagMuleManager"
        private const val PREF_LAST_CONNECT_MAP = "mule_last_connect_map"
        private const val PREF_BYTES_PER_DAY = "mule_bytes_per_day"
    }
}
