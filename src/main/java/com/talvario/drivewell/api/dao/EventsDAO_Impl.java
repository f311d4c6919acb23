/*
 * Implements EventsDAO directly on Room's runtime classes. An insertion adapter binds each EventV1
 * into a 17-column INSERT OR REPLACE, a shared prepared statement deletes by id, and the multi-id
 * delete builds its SQL on each call. Each write first checks that it isn't inside a suspending
 * transaction. It then runs in its own database transaction, which commits only when the statement
 * returns without throwing.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.drivewell.api.database.RoomConverters;
import com.talvario.drivewell.api.pojo.EventV1;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** DAO for events_table, in the shape of the other generated DAOs of TripsDb. */
public final class EventsDAO_Impl implements EventsDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EventV1> __insertionAdapterOfEventV1;
    /**
     * Used only for mapEventType; the ts column goes through the static dateToTimestamp instead.
     */
    private final RoomConverters __roomConverters = new RoomConverters();
    /**
     * One compiled DELETE, reused across calls; deleteEventsFor borrows it with acquire and hands
     * it back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEventsFor;

    public EventsDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEventV1 = new EntityInsertionAdapter<EventV1>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column list fixes placeholder positions 1 to 17, and bind must fill them in
                // the same order, so adding a column means changing both.
                return "INSERT OR REPLACE INTO `events_table` (`id`,`event_index`,`event_type`,`ts`,`lat`,`lon`,`value`,`map_event_type`,`isSevere`,`minor`,`speedKmh`,`durationSec`,`speed_delta_kmh`,`duration_for_speed_delta_sec`,`turn_dps`,`speedLimitKmh`,`sub_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable wrapper field is bound as NULL when it is null and by value otherwise;
            // the Float fields lat, lon, speedDeltaKmh, durationForSpeedDeltaSec and turnDps are
            // widened to double for bindDouble.
            @Override
            public void bind(SupportSQLiteStatement stmt, EventV1 value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.eventIndex == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, (long) value.eventIndex.intValue());
                }
                if (value.event_type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long) value.event_type.intValue());
                }
                Long ts = RoomConverters.dateToTimestamp(value.ts);
                if (ts == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, ts.longValue());
                }
                if (value.lat == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, (double) value.lat.floatValue());
                }
                if (value.lon == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, (double) value.lon.floatValue());
                }
                if (value.value == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.value.doubleValue());
                }
                if (value.mapEventType == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, (long) EventsDAO_Impl.this.__roomConverters.getRawEventIdFromWayPoint(value.mapEventType));
                }
                // Booleans are stored as 1 or 0 and null stays NULL: isSevere TRUE binds 1, FALSE
                // binds 0.
                Integer isSevere = value.isSevere == null ? null : Integer.valueOf(value.isSevere ? 1 : 0);
                if (isSevere == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, (long) isSevere.intValue());
                }
                Integer minor = value.minor == null ? null : Integer.valueOf(value.minor ? 1 : 0);
                if (minor == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, (long) minor.intValue());
                }
                if (value.speedKmh == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.speedKmh.doubleValue());
                }
                // durationSec is primitive, so column 12 is never NULL; a field left at its
                // default is stored as 0.
                stmt.bindDouble(12, (double) value.durationSec);
                if (value.speedDeltaKmh == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, (double) value.speedDeltaKmh.floatValue());
                }
                if (value.durationForSpeedDeltaSec == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, (double) value.durationForSpeedDeltaSec.floatValue());
                }
                if (value.turnDps == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, (double) value.turnDps.floatValue());
                }
                if (value.speedLimitKmh == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.speedLimitKmh.doubleValue());
                }
                if (value.subType == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.subType);
                }
            }
        };
        this.__preparedStmtOfDeleteEventsFor = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM events_table WHERE id = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void addEventList(List<EventV1> list) {
        // Rejects the call when it is made from inside a suspending transaction, where this
        // blocking call isn't allowed.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the list.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEventV1.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMultipleEvents(Set<String> set) {
        this.__db.assertNotSuspendingTransaction();
        // The SQL text depends on the set's size, so it is built and compiled on each call instead
        // of using a shared statement; a set of 3 ids gives "in (?,?,?)".
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE from events_table WHERE events_table.id in (");
        // An empty set gives "in ()", which SQLite accepts and which deletes nothing.
        StringUtil.appendPlaceholders(builder, set.size());
        builder.append(")");
        SupportSQLiteStatement stmt = this.__db.compileStatement(builder.toString());
        // Placeholders are numbered from 1 in the set's iteration order; a null element binds
        // NULL, which the IN test never matches.
        int index = 1;
        for (String next : set) {
            if (next == null) {
                stmt.bindNull(index);
            } else {
                stmt.bindString(index, next);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteEventsFor(String id) {
        this.__db.assertNotSuspendingTransaction();
        // Borrowed from the shared statement and released in the finally block after the
        // transaction ends, so it goes back even when the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteEventsFor.acquire();
        // A null id binds NULL, and "id = NULL" matches no row, so nothing is deleted.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteEventsFor.release(stmt);
        }
    }
}
