/*
 * Stores, deletes and reads rows of the geofence table for the GeofenceDao contract on top of a
 * Room database. Writes are suspending calls that run inside a database transaction. upsert
 * flattens every GeofenceEntity field, including the plant time and the location with its two
 * nested times, into one INSERT OR REPLACE, and delete removes the rows matching a type. Reads
 * return Flows that re-run their query whenever Room reports that the geofence table changed, and
 * they map each cursor row back into nested entity objects. Type and transition values cross the
 * database as strings through the two converter fields, which the write and read paths share.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import com.talvario.mobilesdk.drivedetector.internal.persistence.converter.GeofenceTransitionConverter;
import com.talvario.mobilesdk.drivedetector.internal.persistence.converter.GeofenceTypeConverter;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.DdTimeEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.EventLocationEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTransitionEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

public final class GeofenceDao_Impl implements GeofenceDao {
    /**
     * The database every statement and query runs against; the insertion adapter, the shared
     * delete statement and both Flow queries are built on it.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT once and reuses it. Its bind method flattens one GeofenceEntity into the
     * 16 placeholders, so the column list in createQuery and the bind indices must stay in step
     * when either changes.
     */
    private final EntityInsertionAdapter<GeofenceEntity> __insertionAdapterOfGeofenceEntity;

    /**
     * Turns GeofenceTypeEntity values into the string stored in the type column and back. It is
     * used for binding in bind, delete and get, and for decoding in both read queries.
     */
    private final GeofenceTypeConverter __geofenceTypeConverter = new GeofenceTypeConverter();

    /**
     * Handles both the transition and the initialTrigger columns, since both hold
     * GeofenceTransitionEntity values.
     */
    private final GeofenceTransitionConverter __geofenceTransitionConverter = new GeofenceTransitionConverter();

    /**
     * A single reusable compiled DELETE: acquire hands it out and release returns it, so every
     * acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public GeofenceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGeofenceEntity = new EntityInsertionAdapter<GeofenceEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder positions map as follows: 1 to 3 are type, transition and
                // initialTrigger; 4 is radius; 5 to 7 are plant time; 8 to 10 are latitude,
                // longitude and accuracy; 11 to 13 are payload time; 14 to 16 are time. If the new
                // row conflicts with an existing one on a unique or primary key, SQLite deletes
                // the old row and inserts this one rather than failing.
                return "INSERT OR REPLACE INTO `geofence` (`type`,`transition`,`initialTrigger`,`radius`,`plantTime_bootCount`,`plantTime_elapsedRealtimeNanos`,`plantTime_systemMillis`,`latitude`,`longitude`,`accuracy`,`payloadTime_bootCount`,`payloadTime_elapsedRealtimeNanos`,`payloadTime_systemMillis`,`time_bootCount`,`time_elapsedRealtimeNanos`,`time_systemMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GeofenceEntity entity) {
                // A null string from the converter is bound as SQL NULL instead of going through
                // bindString, and the same pattern repeats for the next two columns.
                final String _tmp;
                _tmp = __geofenceTypeConverter.toString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __geofenceTransitionConverter.toString(entity.getTransition());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                final String _tmp_2;
                // The initial trigger reuses the transition converter; on the read side it is the
                // one converted value allowed to stay null.
                _tmp_2 = __geofenceTransitionConverter.toString(entity.getInitialTrigger());
                if (_tmp_2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_2);
                }
                // Radius is widened to double for binding, and the read side narrows it back with
                // getFloat.
                statement.bindDouble(4, entity.getRadius());
                // Each DdTimeEntity is flattened into three columns: boot count and elapsed nanos
                // are always bound as longs, and system millis is bound as NULL when absent. For
                // example, a plant time with systemMillis null leaves column 7 NULL, and that
                // column reads back as a null Long.
                final DdTimeEntity _tmp_3;
                _tmp_3 = entity.getPlantTime();
                statement.bindLong(5, _tmp_3.getBootCount());
                statement.bindLong(6, _tmp_3.getElapsedRealtimeNanos());
                if (_tmp_3.getSystemMillis() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3.getSystemMillis());
                }
                final EventLocationEntity _tmp_4;
                _tmp_4 = entity.getLocation();
                // Coordinates fill columns 8 and 9; a missing accuracy becomes NULL in column 10.
                statement.bindDouble(8, _tmp_4.getLatitude());
                statement.bindDouble(9, _tmp_4.getLongitude());
                if (_tmp_4.getAccuracy() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, _tmp_4.getAccuracy());
                }
                // Payload time and time both live inside the location object, so they are reached
                // through it and stored under their own column prefixes.
                final DdTimeEntity _tmp_5;
                _tmp_5 = _tmp_4.getPayloadTime();
                statement.bindLong(11, _tmp_5.getBootCount());
                statement.bindLong(12, _tmp_5.getElapsedRealtimeNanos());
                if (_tmp_5.getSystemMillis() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_5.getSystemMillis());
                }
                final DdTimeEntity _tmp_6;
                _tmp_6 = _tmp_4.getTime();
                statement.bindLong(14, _tmp_6.getBootCount());
                statement.bindLong(15, _tmp_6.getElapsedRealtimeNanos());
                if (_tmp_6.getSystemMillis() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_6.getSystemMillis());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on the converted type string, so every row of that type is removed, not
                // just one.
                final String _query = "DELETE FROM geofence WHERE type = ?";
                return _query;
            }
        };
    }

    /**
     * Suspends until the insert commits. The true flag makes Room run the callable in its
     * transaction context, and Unit.INSTANCE is the value the suspend call resumes with.
     */
    @Override
    public Object upsert(final GeofenceEntity item, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The single insert is wrapped in a transaction so it commits only if insert
                // returns. An exception skips setTransactionSuccessful, and endTransaction then
                // rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfGeofenceEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending removal of all rows whose type column equals the converted type. When no row
     * matches, the delete simply affects zero rows and no error is raised.
     */
    @Override
    public Object delete(final GeofenceTypeEntity type, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens before the transaction opens. The nested finally blocks end the
                // transaction first and release the shared statement second, even when the delete
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                int _argIndex = 1;
                final String _tmp;
                _tmp = __geofenceTypeConverter.toString(type);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                try {
                    __db.beginTransaction();
                    try {
                        // The returned count of deleted rows is discarded.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Emits the geofence of the given type, or null when none exists, and emits again after any
     * write to the geofence table.
     */
    @Override
    public Flow<GeofenceEntity> get(final GeofenceTypeEntity type) {
        final String _sql = "SELECT * FROM geofence WHERE type = ?";
        // The statement is acquired and bound once per Flow, outside the callable, so every re-run
        // of the query reuses the same bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __geofenceTypeConverter.toString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The false flag runs reads without a transaction. The table name array is what Room
        // watches; a change to that table triggers another call.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"geofence"}, new Callable<GeofenceEntity>() {
            @Override
            public GeofenceEntity call() throws Exception {
                // The cursor is closed in the finally block, so each re-run leaves no cursor open,
                // including when a decode check throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // here instead of yielding misplaced data.
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
                    final int _cursorIndexOfInitialTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "initialTrigger");
                    final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
                    final int _cursorIndexOfPlantTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plantTime_bootCount");
                    final int _cursorIndexOfPlantTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "plantTime_elapsedRealtimeNanos");
                    final int _cursorIndexOfPlantTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "plantTime_systemMillis");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    final int _cursorIndexOfPayloadTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_bootCount");
                    final int _cursorIndexOfPayloadTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_elapsedRealtimeNanos");
                    final int _cursorIndexOfPayloadTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_systemMillis");
                    final int _cursorIndexOfTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "time_bootCount");
                    final int _cursorIndexOfTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "time_elapsedRealtimeNanos");
                    final int _cursorIndexOfTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_systemMillis");
                    final GeofenceEntity _result;
                    // Only the first row is decoded; any further rows matching the type are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final GeofenceTypeEntity _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        // If the converter yields null for the stored type, decoding stops with
                        // IllegalStateException, and the exception propagates out of this query
                        // run. The transition check below behaves the same way.
                        _tmpType = __geofenceTypeConverter.fromString(_tmp);
                        if (_tmpType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity', but it was NULL.");
                        }
                        final GeofenceTransitionEntity _tmpTransition;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTransition)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTransition);
                        }
                        _tmpTransition = __geofenceTransitionConverter.fromString(_tmp_1);
                        if (_tmpTransition == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTransitionEntity', but it was NULL.");
                        }
                        final GeofenceTransitionEntity _tmpInitialTrigger;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfInitialTrigger)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfInitialTrigger);
                        }
                        // There is no null check here, so initialTrigger may be null in the
                        // resulting entity.
                        _tmpInitialTrigger = __geofenceTransitionConverter.fromString(_tmp_2);
                        final float _tmpRadius;
                        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
                        final DdTimeEntity _tmpPlantTime;
                        final int _tmpBootCount;
                        // The boot count is read as an int although bind stores it with bindLong.
                        _tmpBootCount = _cursor.getInt(_cursorIndexOfPlantTimeBootCount);
                        final long _tmpElapsedRealtimeNanos;
                        _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfPlantTimeElapsedRealtimeNanos);
                        final Long _tmpSystemMillis;
                        if (_cursor.isNull(_cursorIndexOfPlantTimeSystemMillis)) {
                            _tmpSystemMillis = null;
                        } else {
                            _tmpSystemMillis = _cursor.getLong(_cursorIndexOfPlantTimeSystemMillis);
                        }
                        // A NULL system millis column is kept as a null Long rather than converted
                        // to 0.
                        _tmpPlantTime = new DdTimeEntity(_tmpBootCount,_tmpElapsedRealtimeNanos,_tmpSystemMillis);
                        final EventLocationEntity _tmpLocation;
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final Float _tmpAccuracy;
                        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                            _tmpAccuracy = null;
                        } else {
                            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                        }
                        final DdTimeEntity _tmpPayloadTime;
                        final int _tmpBootCount_1;
                        _tmpBootCount_1 = _cursor.getInt(_cursorIndexOfPayloadTimeBootCount);
                        final long _tmpElapsedRealtimeNanos_1;
                        _tmpElapsedRealtimeNanos_1 = _cursor.getLong(_cursorIndexOfPayloadTimeElapsedRealtimeNanos);
                        final Long _tmpSystemMillis_1;
                        if (_cursor.isNull(_cursorIndexOfPayloadTimeSystemMillis)) {
                            _tmpSystemMillis_1 = null;
                        } else {
                            _tmpSystemMillis_1 = _cursor.getLong(_cursorIndexOfPayloadTimeSystemMillis);
                        }
                        _tmpPayloadTime = new DdTimeEntity(_tmpBootCount_1,_tmpElapsedRealtimeNanos_1,_tmpSystemMillis_1);
                        final DdTimeEntity _tmpTime;
                        final int _tmpBootCount_2;
                        _tmpBootCount_2 = _cursor.getInt(_cursorIndexOfTimeBootCount);
                        final long _tmpElapsedRealtimeNanos_2;
                        _tmpElapsedRealtimeNanos_2 = _cursor.getLong(_cursorIndexOfTimeElapsedRealtimeNanos);
                        final Long _tmpSystemMillis_2;
                        if (_cursor.isNull(_cursorIndexOfTimeSystemMillis)) {
                            _tmpSystemMillis_2 = null;
                        } else {
                            _tmpSystemMillis_2 = _cursor.getLong(_cursorIndexOfTimeSystemMillis);
                        }
                        _tmpTime = new DdTimeEntity(_tmpBootCount_2,_tmpElapsedRealtimeNanos_2,_tmpSystemMillis_2);
                        // The location is assembled only after its two nested times, mirroring how
                        // bind reached them through getLocation.
                        _tmpLocation = new EventLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpPayloadTime,_tmpTime);
                        // The constructor order (type, plant time, transition, initial trigger,
                        // location, radius) differs from the column order, so arguments must be
                        // matched by meaning, not by position.
                        _result = new GeofenceEntity(_tmpType,_tmpPlantTime,_tmpTransition,_tmpInitialTrigger,_tmpLocation,_tmpRadius);
                    } else {
                        // No row of this type exists, so the Flow emits null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // finalize runs when the garbage collector reclaims this callable. _statement.release() is
            // therefore tied to the callable's lifetime, not to any single query run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every geofence row as a list and re-emits after each write to the geofence table. An
     * empty table gives an empty list, never null.
     */
    @Override
    public Flow<List<GeofenceEntity>> getAll() {
        final String _sql = "SELECT * FROM geofence";
        // No arguments need binding, so the statement is acquired with a count of zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"geofence"}, new Callable<List<GeofenceEntity>>() {
            @Override
            public List<GeofenceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
                    final int _cursorIndexOfInitialTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "initialTrigger");
                    final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
                    final int _cursorIndexOfPlantTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plantTime_bootCount");
                    final int _cursorIndexOfPlantTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "plantTime_elapsedRealtimeNanos");
                    final int _cursorIndexOfPlantTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "plantTime_systemMillis");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    final int _cursorIndexOfPayloadTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_bootCount");
                    final int _cursorIndexOfPayloadTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_elapsedRealtimeNanos");
                    final int _cursorIndexOfPayloadTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_systemMillis");
                    final int _cursorIndexOfTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "time_bootCount");
                    final int _cursorIndexOfTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "time_elapsedRealtimeNanos");
                    final int _cursorIndexOfTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_systemMillis");
                    // Presized to the cursor's row count.
                    final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
                    // Each row decodes exactly as in get. A null type or transition in any row
                    // aborts the whole list, not just that row.
                    while (_cursor.moveToNext()) {
                        final GeofenceEntity _item;
                        final GeofenceTypeEntity _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = __geofenceTypeConverter.fromString(_tmp);
                        if (_tmpType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTypeEntity', but it was NULL.");
                        }
                        final GeofenceTransitionEntity _tmpTransition;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTransition)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTransition);
                        }
                        _tmpTransition = __geofenceTransitionConverter.fromString(_tmp_1);
                        if (_tmpTransition == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceTransitionEntity', but it was NULL.");
                        }
                        final GeofenceTransitionEntity _tmpInitialTrigger;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfInitialTrigger)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfInitialTrigger);
                        }
                        _tmpInitialTrigger = __geofenceTransitionConverter.fromString(_tmp_2);
                        final float _tmpRadius;
                        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
                        final DdTimeEntity _tmpPlantTime;
                        final int _tmpBootCount;
                        _tmpBootCount = _cursor.getInt(_cursorIndexOfPlantTimeBootCount);
                        final long _tmpElapsedRealtimeNanos;
                        _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfPlantTimeElapsedRealtimeNanos);
                        final Long _tmpSystemMillis;
                        if (_cursor.isNull(_cursorIndexOfPlantTimeSystemMillis)) {
                            _tmpSystemMillis = null;
                        } else {
                            _tmpSystemMillis = _cursor.getLong(_cursorIndexOfPlantTimeSystemMillis);
                        }
                        _tmpPlantTime = new DdTimeEntity(_tmpBootCount,_tmpElapsedRealtimeNanos,_tmpSystemMillis);
                        final EventLocationEntity _tmpLocation;
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final Float _tmpAccuracy;
                        if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                            _tmpAccuracy = null;
                        } else {
                            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                        }
                        final DdTimeEntity _tmpPayloadTime;
                        final int _tmpBootCount_1;
                        _tmpBootCount_1 = _cursor.getInt(_cursorIndexOfPayloadTimeBootCount);
                        final long _tmpElapsedRealtimeNanos_1;
                        _tmpElapsedRealtimeNanos_1 = _cursor.getLong(_cursorIndexOfPayloadTimeElapsedRealtimeNanos);
                        final Long _tmpSystemMillis_1;
                        if (_cursor.isNull(_cursorIndexOfPayloadTimeSystemMillis)) {
                            _tmpSystemMillis_1 = null;
                        } else {
                            _tmpSystemMillis_1 = _cursor.getLong(_cursorIndexOfPayloadTimeSystemMillis);
                        }
                        _tmpPayloadTime = new DdTimeEntity(_tmpBootCount_1,_tmpElapsedRealtimeNanos_1,_tmpSystemMillis_1);
                        final DdTimeEntity _tmpTime;
                        final int _tmpBootCount_2;
                        _tmpBootCount_2 = _cursor.getInt(_cursorIndexOfTimeBootCount);
                        final long _tmpElapsedRealtimeNanos_2;
                        _tmpElapsedRealtimeNanos_2 = _cursor.getLong(_cursorIndexOfTimeElapsedRealtimeNanos);
                        final Long _tmpSystemMillis_2;
                        if (_cursor.isNull(_cursorIndexOfTimeSystemMillis)) {
                            _tmpSystemMillis_2 = null;
                        } else {
                            _tmpSystemMillis_2 = _cursor.getLong(_cursorIndexOfTimeSystemMillis);
                        }
                        _tmpTime = new DdTimeEntity(_tmpBootCount_2,_tmpElapsedRealtimeNanos_2,_tmpSystemMillis_2);
                        _tmpLocation = new EventLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpPayloadTime,_tmpTime);
                        _item = new GeofenceEntity(_tmpType,_tmpPlantTime,_tmpTransition,_tmpInitialTrigger,_tmpLocation,_tmpRadius);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the zero-argument statement under the same lifetime rule as the callable in
            // get.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns no converter classes; both converters this class uses are constructed as its own
     * fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
