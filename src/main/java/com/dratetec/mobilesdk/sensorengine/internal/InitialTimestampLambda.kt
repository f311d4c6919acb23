/*
 * Seeds the sleep table in the owner's database. A row is written only when the DAO reports no
 * latest entry, and it is built from the owner's time provider, so existing data is never
 * overwritten.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import app.sensor.CollectOnlyPeriodData
import app.sensor.TickUploadCoordinator

import java.util.concurrent.TimeUnit

// Stores a first record with the current time when none exists yet.
internal class InitialTimestampLambda(private val owner: TickUploadCoordinator) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val db = owner.database
        val existing = db.sleepDao().getLatest()
        if (existing == null) {
            val now = owner.timeProvider.currentTimeMillis()
            // The offset is computed for the same instant now, so the timestamp and its timezone
            // offset describe one moment.
            val offset = owner.timeProvider.offsetFor(now)
            // The stored timestamp is truncated to whole seconds, so 5,999 ms becomes 5, while the
            // offset stays in milliseconds; upload status, flag and sequence number all start at
            // zero.
            val entity =
                CollectOnlyPeriodData(
                    nativeTimestamp = TimeUnit.MILLISECONDS.toSeconds(now),
                    timezoneOffsetInMilliseconds = offset,
                    dataUploadStatus = 0L,
                    dbflag = 0L,
                    sequenceNo = 0,
                )
            owner.database.sleepDao().insertAll(entity)
        }
    }
}
