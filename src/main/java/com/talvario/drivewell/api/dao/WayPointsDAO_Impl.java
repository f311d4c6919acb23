/*
 * Stores and reads route waypoints in the SQLite table way_points_table through Room. Writes go
 * through one insertion adapter whose bind step maps each WaypointV1 field to one of eleven
 * positional parameters: the timestamp becomes epoch milliseconds, the display code array becomes
 * a JSON string, and the prepended flag becomes 0 or 1. getWayPointsFor reverses the same mappings
 * when it rebuilds objects from a cursor. Every write method first runs Room's
 * suspending-transaction check. It then does its work inside a transaction that is marked
 * successful only after the statement finishes, so a thrown exception ends the transaction without
 * a commit.
 */
package com.talvario.drivewell.api.dao;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import com.talvario.drivewell.api.database.RoomConverters;
import com.talvario.drivewell.api.pojo.WaypointV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import androidx.room.util.DBUtil;

import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WayPointsDAO_Impl implements WayPointsDAO {
    // Database handle that supplies transactions, statement compilation and query execution for
    // every method here.
    private final RoomDatabase __db;
    // Reusable INSERT OR REPLACE statement. bind fills parameters in the column order of the SQL
    // string, so the two must be changed together.
    private final EntityInsertionAdapter __insertionAdapterOfWaypointV1;
    // Shared instance used for the display code conversions in both directions; the timestamp
    // converters are static and are called through the class.
    private final RoomConverters __roomConverters = new RoomConverters();
    // Pooled one-parameter delete statement, acquired and released in deleteWayPointsFor.
    private final SharedSQLiteStatement __preparedStmtOfDeleteWayPointsFor;

    public WayPointsDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWaypointV1 = new EntityInsertionAdapter<WaypointV1>(roomDatabase) {

            // Parameter positions are 1-based and match the column list in createQuery; each
            // nullable field binds SQL NULL when it is null.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WaypointV1 waypointV1) {
                String str = waypointV1.id;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                Integer num = waypointV1.order_index;
                if (num == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) num.intValue());
                }
                // Float coordinates are widened to double for binding. Widening float to double is
                // exact, so reading the value back with getFloat returns the original float.
                Float lat = waypointV1.lat;
                if (lat == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindDouble(3, (double) lat.floatValue());
                }
                Float lon = waypointV1.lon;
                if (lon == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindDouble(4, (double) lon.floatValue());
                }
                // A Date is stored as its epoch milliseconds, e.g. new Date(1500) is bound as
                // 1500; a null ts gives null and binds SQL NULL.
                Long dateToTimestamp = RoomConverters.dateToTimestamp(waypointV1.ts);
                if (dateToTimestamp == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, dateToTimestamp.longValue());
                }
                Double avgMovingSpeed = waypointV1.avg_moving_speed_kmh;
                if (avgMovingSpeed == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindDouble(6, avgMovingSpeed.doubleValue());
                }
                Double maxSpeed = waypointV1.max_speed_kmh;
                if (maxSpeed == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindDouble(7, maxSpeed.doubleValue());
                }
                Double speedLimit = waypointV1.speed_limit_kmh;
                if (speedLimit == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindDouble(8, speedLimit.doubleValue());
                }
                Integer phoneMotion = waypointV1.phone_motion;
                if (phoneMotion == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, (long) phoneMotion.intValue());
                }
                // The Integer array is stored as JSON text, e.g. {3,7} is stored as "[3,7]".
                String fromListIntegers = WayPointsDAO_Impl.this.__roomConverters.fromListIntegers(waypointV1.display_code);
                if (fromListIntegers == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, fromListIntegers);
                }
                // The nullable Boolean has three stored states: true binds 1, false binds 0 and
                // null binds SQL NULL. The read path maps any non-zero value back to true.
                Integer prependedValue = null;
                Boolean bool = waypointV1.prepended;
                if (bool != null) {
                    prependedValue = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                }
                if (prependedValue == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindLong(11, (long) prependedValue.intValue());
                }
            }

            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing row on a unique or
                // primary key constraint replaces that row instead of aborting the insert.
                return "INSERT OR REPLACE INTO `way_points_table` (`id`,`order_index`,`lat`,`lon`,`ts`,`avg_moving_speed_kmh`,`max_speed_kmh`,`speed_limit_kmh`,`phone_motion`,`display_code`,`prepended`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteWayPointsFor = new SharedSQLiteStatement(roomDatabase) {

            public String createQuery() {
                return "DELETE FROM way_points_table WHERE id = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts every waypoint of the list within one transaction, so if any insert throws, none of
    // the rows are committed.
    public void addListWayPoint(List<WaypointV1> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWaypointV1.insert((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Single-row form of addListWayPoint, with the same transaction handling.
    public void addWayPoint(WaypointV1 waypointV1) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWaypointV1.insert(waypointV1);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Deletes every row whose id is a member of the set, using one statement built on each call
    // because the number of placeholders equals set.size(). For example, a set of three ids gives
    // "in (?,?,?)".
    public void deleteMultipleWayPoints(Set<String> set) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = new StringBuilder();
        newStringBuilder.append("DELETE from way_points_table WHERE way_points_table.id in (");
        StringUtil.appendPlaceholders(newStringBuilder, set.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        // Binding starts at parameter 1 and follows the set's iteration order, one placeholder per
        // element.
        int index = 1;
        for (String next : set) {
            if (next == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, next);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteWayPointsFor(String str) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, and the release in finally returns it
        // for reuse even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteWayPointsFor.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteWayPointsFor.release(acquire);
        }
    }

    // Returns all rows whose id column equals str as new WaypointV1 objects, or an empty list if
    // none match. The SQL has no ORDER BY, so row order is whatever SQLite returns.
    public List<WaypointV1> getWayPointsFor(String str) {
        // The query object comes from Room's pool, sized for one argument, and is released in the
        // finally block together with the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM way_points_table WHERE id = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        ArrayList<WaypointV1> arrayList;
        Float lat;
        Float lon;
        Date fromTimestamp;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the order of
            // columns from SELECT * does not matter.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int orderIndexIndex = CursorUtil.getColumnIndex(cursor, "order_index");
            int latIndex = CursorUtil.getColumnIndex(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndex(cursor, "lon");
            int tsIndex = CursorUtil.getColumnIndex(cursor, "ts");
            int avgMovingSpeedIndex = CursorUtil.getColumnIndex(cursor, "avg_moving_speed_kmh");
            int maxSpeedIndex = CursorUtil.getColumnIndex(cursor, "max_speed_kmh");
            int speedLimitIndex = CursorUtil.getColumnIndex(cursor, "speed_limit_kmh");
            int phoneMotionIndex = CursorUtil.getColumnIndex(cursor, "phone_motion");
            int displayCodeIndex = CursorUtil.getColumnIndex(cursor, "display_code");
            int prependedIndex = CursorUtil.getColumnIndex(cursor, "prepended");
            // The list is presized to the number of matched rows.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column is checked with isNull first because the primitive getters
                // cannot return null; the check keeps SQL NULL distinct from zero.
                if (cursor.isNull(latIndex)) {
                    lat = null;
                } else {
                    lat = Float.valueOf(cursor.getFloat(latIndex));
                }
                if (cursor.isNull(lonIndex)) {
                    lon = null;
                } else {
                    lon = Float.valueOf(cursor.getFloat(lonIndex));
                }
                if (cursor.isNull(tsIndex)) {
                    fromTimestamp = null;
                } else {
                    fromTimestamp = RoomConverters.fromTimestamp(Long.valueOf(cursor.getLong(tsIndex)));
                }
                Double avgMovingSpeed = cursor.isNull(avgMovingSpeedIndex) ? null : Double.valueOf(cursor.getDouble(avgMovingSpeedIndex));
                Double maxSpeed = cursor.isNull(maxSpeedIndex) ? null : Double.valueOf(cursor.getDouble(maxSpeedIndex));
                Double speedLimit = cursor.isNull(speedLimitIndex) ? null : Double.valueOf(cursor.getDouble(speedLimitIndex));
                Integer phoneMotion = cursor.isNull(phoneMotionIndex) ? null : Integer.valueOf(cursor.getInt(phoneMotionIndex));
                // The constructor takes every column except id and order_index, which are assigned
                // as fields right after it.
                WaypointV1 waypointV1 = new WaypointV1(lat, lon, fromTimestamp, avgMovingSpeed, maxSpeed, speedLimit, phoneMotion, this.__roomConverters.toArrayIntegers(cursor.isNull(displayCodeIndex) ? null : cursor.getString(displayCodeIndex)), cursor.isNull(prependedIndex) ? null : Boolean.valueOf(cursor.getInt(prependedIndex) != 0));
                if (cursor.isNull(idIndex)) {
                    waypointV1.id = null;
                } else {
                    waypointV1.id = cursor.getString(idIndex);
                }
                if (cursor.isNull(orderIndexIndex)) {
                    waypointV1.order_index = null;
                } else {
                    waypointV1.order_index = Integer.valueOf(cursor.getInt(orderIndexIndex));
                }
                arrayList.add(waypointV1);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released even if building a row throws.
            cursor.close();
            query.release();
        }
    }
}
