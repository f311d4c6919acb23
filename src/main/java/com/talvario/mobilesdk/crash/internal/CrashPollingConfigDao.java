/*
 * Room-backed CrashEventSource that streams crashes joined with their polling configuration.
 * getEvents joins each crash row to the crashPollingConfiguration row whose state equals the
 * crash's crashEscalationStateEntity, sorted by intervalInMillis from largest to smallest.
 * CoroutinesRoom wraps the read in a Flow that reruns it inside a transaction whenever either
 * table changes, mapping each row to a CurrentCrashPollingDataModel.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talvario.mobilesdk.util.internal.TypeConverters;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

public final class CrashPollingConfigDao implements CrashEventSource {
    /**
     * Turns the stored Long timestamp column into a ZonedDateTime; one instance serves every read
     * made by this DAO.
     */
    private final TypeConverters typeConverters = new TypeConverters();
    private final RoomDatabase database;

    /**
     * Reports no converter classes that must be supplied, since TypeConverters is created directly
     * in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final Flow getEvents() {
        // The query has no bind arguments, hence the count of 0; the same query object is reused
        // on every rerun of the Flow.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT crashId, state, intervalInMillis, maxTimeInMillis, accidentStateUpdatedAt FROM crash INNER JOIN crashPollingConfiguration ON crash.crashEscalationStateEntity = crashPollingConfiguration.state ORDER BY intervalInMillis DESC", 0);
        // The true flag makes Room run the callable in a transaction, and the table array names
        // the tables whose changes re-trigger the read.
        return CoroutinesRoom.createFlow(database, true, new String[]{"crash", "crashPollingConfiguration"},
                new Callable<List<CurrentCrashPollingDataModel>>() {
            @Override
            public final List<CurrentCrashPollingDataModel> call() {
                // setTransactionSuccessful runs only after every row is mapped, so an exception
                // mid-loop ends the transaction without marking it successful.
                database.beginTransaction();
                ArrayList<CurrentCrashPollingDataModel> list;
                try {
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        // Sized from the cursor count; an empty result gives an empty list, never
                        // null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Column indexes follow the SELECT order: 0 crashId, 1 state, 2
                            // intervalInMillis, 3 maxTimeInMillis, 4 accidentStateUpdatedAt.
                            String crashId = cursor.getString(0);
                            String state = cursor.getString(1);
                            long interval = cursor.getLong(2);
                            long maxTime = cursor.getLong(3);
                            // A SQL NULL becomes a null Long rather than 0, so the converter
                            // receives null instead of the epoch start.
                            Long updatedAtMillis = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                            ZonedDateTime accidentStateUpdatedAt = typeConverters.fromTimestamp(updatedAtMillis);
                            // The model requires a timestamp, so one row that converts to null
                            // aborts the whole read with IllegalStateException.
                            if (accidentStateUpdatedAt == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                            }
                            list.add(new CurrentCrashPollingDataModel(crashId, state, interval, maxTime,
                                    accidentStateUpdatedAt));
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        // Runs even when mapping throws, closing the cursor before the transaction
                        // ends.
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return list;
            }

            @Override
            public final void finalize() {
                // The query is returned to Room's pool only when the callable is collected,
                // because every rerun of the Flow executes the same query object.
                query.release();
            }
        });
    }

    public CrashPollingConfigDao(RoomDatabase database) {
        this.database = database;
    }
}
