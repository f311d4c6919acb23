/*
 * Keeps a local SQLite table with one time-stamped row for each completed speed streak of a WiFi
 * network, and answers which streak type a network has shown. save adds a row keyed by the BSSID's
 * toString form (its first 8 characters), with the current Clock time and the enum ordinal.
 * getStreakType folds all rows for that key, with MOVING outranking STATIONARY, which outranks
 * NONE. runIn launches a background pass that deletes rows older than fourteen days and then logs
 * a summary built from the same ranking. Each operation opens the database and closes it on return
 * through use.
 */
package com.talvario.sdk.internal.phoneonly

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.talvario.sdk.CLog
import com.talvario.sdk.Clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of PhoneOnlyVehicleWiFiDb using SQLiteOpenHelper
 */
class PhoneOnlyVehicleWiFiDbImpl(
    context: Context
) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION), PhoneOnlyVehicleWiFiDb {

    /**
     * fi holds the truncated BSSID text, ts the save time and st the ordinal of
     * WiFiSpeedStreakType, so reordering that enum would change the meaning of rows already
     * stored.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE vfi (
                id INTEGER PRIMARY KEY, 
                fi TEXT, 
                ts LONG, 
                st INTEGER
            )
            """.trimIndent()
        )
    }

    /**
     * Any version change discards every stored streak instead of migrating it.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // reset the table
        db.execSQL("DROP TABLE IF EXISTS vfi")
        onCreate(db)
    }

    override fun save(wifi: BSSID, streakType: WiFiSpeedStreakType) {
        writableDatabase.use { db ->
            val nowNowIsh = Clock.now()
            val stmt = db.compileStatement("INSERT INTO vfi (fi, ts, st) VALUES (?, ?, ?)")
            stmt.apply {
                // Only the first 8 characters are stored, so networks that share that prefix share
                // rows.
                bindString(1, wifi.toString())
                bindLong(2, nowNowIsh)
                bindLong(3, streakType.ordinal.toLong())
                execute()
            }
        }
    }

    /**
     * Returns MOVING as soon as any row for the key is MOVING. Otherwise it returns STATIONARY if
     * any row is STATIONARY, and NONE when there are no rows or only other types. For example,
     * rows [STATIONARY, MOVING] return MOVING at the second row.
     */
    override fun getStreakType(wifi: BSSID): WiFiSpeedStreakType {
        readableDatabase.use { db ->
            db.rawQuery("SELECT st FROM vfi WHERE fi = ?", arrayOf(wifi.toString()))
                .use { cursor ->
                    val result = cursor.let { c ->
                        var hasStationary = false
                        while (c.moveToNext()) {
                            val oneStreakType =
                                WiFiSpeedStreakType.entries[c.getInt(c.getColumnIndexOrThrow("st"))]
                            if (oneStreakType == WiFiSpeedStreakType.MOVING) {
                                return WiFiSpeedStreakType.MOVING
                            }
                            hasStationary = hasStationary or (oneStreakType == WiFiSpeedStreakType.STATIONARY)
                        }
                        if (hasStationary) WiFiSpeedStreakType.STATIONARY else WiFiSpeedStreakType.NONE
                    }
                    return result
                }
        }
    }

    override fun clear() {
        writableDatabase.use { db ->
            db.compileStatement("DELETE FROM vfi").execute()
        }
    }

    private fun deleteExpired() {
        // 1000*60*60*24*14 = 1,209,600,000, which is fourteen days if Clock.now() is in
        // milliseconds. Rows whose ts equals the cutoff are kept.
        val fourteenDaysAgo = Clock.now() - 1000L * 60 * 60 * 24 * 14
        writableDatabase.use { db ->
            val stmt = db.compileStatement("DELETE FROM vfi WHERE ts < ?")
            stmt.bindLong(1, fourteenDaysAgo)
            stmt.execute()
        }
    }

    /**
     * Expiry runs before the dump in the same coroutine, so the logged counts cover only the rows
     * that survived the purge.
     */
    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            deleteExpired()
            dump()
        }
    }

    private fun dump() {
        val map = loadStreaks()
        val streaks = map
            .map { (bssid, streaks) ->
                bssid to when {
                    streaks.contains(WiFiSpeedStreakType.MOVING) -> WiFiSpeedStreakType.MOVING
                    streaks.contains(WiFiSpeedStreakType.STATIONARY) -> WiFiSpeedStreakType.STATIONARY
                    else -> WiFiSpeedStreakType.NONE
                }
            }

        val numMoving = streaks.count {
            it.second == WiFiSpeedStreakType.MOVING
        }

        val numStationary = streaks.count {
            it.second == WiFiSpeedStreakType.STATIONARY
        }

        // Takes the first five networks in the map's insertion order, which is the query's row
        // order, and shortens each type to its first letter, giving for example "2:S 1:M db
        // abcdef01:M abcdef02:S".
        val arrows = streaks
            .take(5)
            .joinToString(" ") { "${it.first}:${it.second.toString().take(1)}" }

        val message = "$numStationary:S $numMoving:M db $arrows"
        CLog.i("WiFiSupDb", message)
    }

    private fun loadStreaks(): Map<BSSID, Set<WiFiSpeedStreakType>> {
        val map = mutableMapOf<BSSID, MutableSet<WiFiSpeedStreakType>>()
        readableDatabase.use { db ->
            db.rawQuery("SELECT fi, st FROM vfi", null).use { cursor ->
                while (cursor.moveToNext()) {
                    // The stored text is already at most 8 characters, so wrapping it again gives
                    // the same key that save and getStreakType use.
                    val oneNetwork = BSSID(cursor.getString(cursor.getColumnIndexOrThrow("fi")))
                    val oneStreakType =
                        WiFiSpeedStreakType.entries[cursor.getInt(cursor.getColumnIndexOrThrow("st"))]
                    map.getOrPut(oneNetwork) { mutableSetOf() }.add(oneStreakType)
                }
            }
        }
        return map
    }

    companion object {
        private const val DB_NAME = "vfi.talvario.db"
        private const val DB_VERSION = 1
    }
}
