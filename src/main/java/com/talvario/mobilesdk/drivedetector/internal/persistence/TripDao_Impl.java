/*
 * Stores, trims and watches trip records in a SQLite table named trip through Room. upsert
 * flattens a TripEntity into sixteen columns and writes it with INSERT OR REPLACE. purge deletes
 * all but the newest rows by stop time. getAll and getRecent return Flows that Room runs again
 * whenever the trip table changes. Both writes suspend and run inside a transaction through
 * CoroutinesRoom.execute. Both readers rebuild entities from the same column layout that the
 * insertion adapter writes, so a change to one side must be matched on the other.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.mobilesdk.drivedetector.internal.persistence.model.DdTimeEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.EventLocationEntity;
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.TripEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

@SuppressWarnings("all")
public final class TripDao_Impl implements TripDao {
  /**
   * The single database handle shared by the insertion adapter, the shared statement and all four
   * methods; transactions and the table-change tracking that drives the Flows both go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every upsert, so the INSERT statement is compiled
   * and bound again each time instead of being rebuilt per call.
   */
  private final EntityInsertionAdapter<TripEntity> __insertionAdapterOfTripEntity;

  /**
   * Hands out one reusable compiled DELETE; each acquire must be paired with a release, as purge
   * does in its outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfPurge;

  /**
   * Both helpers are tied to the same database passed in here, so they share its connection and
   * transaction state.
   */
  public TripDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripEntity = new EntityInsertionAdapter<TripEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE means a row whose id already exists is removed and the new row inserted, so
        // every column is overwritten rather than merged. The sixteen placeholders follow this
        // column order, and the bind indices below must match it one for one.
        return "INSERT OR REPLACE INTO `trip` (`id`,`startTime_bootCount`,`startTime_elapsedRealtimeNanos`,`startTime_systemMillis`,`stopTime_bootCount`,`stopTime_elapsedRealtimeNanos`,`stopTime_systemMillis`,`latitude`,`longitude`,`accuracy`,`payloadTime_bootCount`,`payloadTime_elapsedRealtimeNanos`,`payloadTime_systemMillis`,`time_bootCount`,`time_elapsedRealtimeNanos`,`time_systemMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders from one entity: index 1 is the id, 2 to 4 the start time, 5 to 7
      // the stop time, 8 to 16 the optional last location.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TripEntity entity) {
        statement.bindLong(1, entity.getId());
        // Start and stop times are dereferenced without a null check, so an entity reaching this
        // adapter must carry both.
        final DdTimeEntity _tmpStartTime = entity.getStartTime();
        statement.bindLong(2, _tmpStartTime.getBootCount());
        statement.bindLong(3, _tmpStartTime.getElapsedRealtimeNanos());
        // systemMillis is a boxed Long that may be null; it is stored as SQL NULL instead of being
        // unboxed, which would throw NullPointerException.
        if (_tmpStartTime.getSystemMillis() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmpStartTime.getSystemMillis());
        }
        final DdTimeEntity _tmpStopTime = entity.getStopTime();
        statement.bindLong(5, _tmpStopTime.getBootCount());
        statement.bindLong(6, _tmpStopTime.getElapsedRealtimeNanos());
        if (_tmpStopTime.getSystemMillis() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmpStopTime.getSystemMillis());
        }
        final EventLocationEntity _tmpLastLocation = entity.getLastLocation();
        // When a location is present, columns 8 to 10 hold latitude, longitude and accuracy, then
        // payload time and time take three columns each.
        if (_tmpLastLocation != null) {
          statement.bindDouble(8, _tmpLastLocation.getLatitude());
          statement.bindDouble(9, _tmpLastLocation.getLongitude());
          // Accuracy is a nullable Float, widened to double when bound and read back with
          // getFloat.
          if (_tmpLastLocation.getAccuracy() == null) {
            statement.bindNull(10);
          } else {
            statement.bindDouble(10, _tmpLastLocation.getAccuracy());
          }
          final DdTimeEntity _tmpPayloadTime = _tmpLastLocation.getPayloadTime();
          statement.bindLong(11, _tmpPayloadTime.getBootCount());
          statement.bindLong(12, _tmpPayloadTime.getElapsedRealtimeNanos());
          if (_tmpPayloadTime.getSystemMillis() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpPayloadTime.getSystemMillis());
          }
          final DdTimeEntity _tmpTime = _tmpLastLocation.getTime();
          statement.bindLong(14, _tmpTime.getBootCount());
          statement.bindLong(15, _tmpTime.getElapsedRealtimeNanos());
          if (_tmpTime.getSystemMillis() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpTime.getSystemMillis());
          }
        } else {
          // A missing location writes NULL into all nine location columns. The readers treat
          // all-null as no location, and a present location always writes a non-null latitude, so
          // both cases read back the way they were written.
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
      }
    };
    // The DELETE has one placeholder, the LIMIT, which purge binds at index 1.
    this.__preparedStmtOfPurge = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every trip outside the first maxCount ones ordered by newest stop time
        final String _query = "\n"
                + "        DELETE FROM trip\n"
                + "        WHERE id NOT IN (\n"
                + "          SELECT id FROM trip\n"
                + "          ORDER BY stopTime_bootCount DESC, stopTime_elapsedRealtimeNanos DESC\n"
                + "          LIMIT ?\n"
                + "        )\n"
                + "        ";
        // Stop times are ranked by boot count first and elapsed nanos within a boot, the same
        // order getRecent uses. For example, boot 3 with elapsed 10 ranks as newer than boot 2
        // with elapsed 999.
        return _query;
      }
    };
  }

  /**
   * Suspends until the write finishes. The callable opens its own transaction. If insert throws,
   * endTransaction runs without setTransactionSuccessful, so the write rolls back and the
   * exception reaches the suspended caller.
   */
  @Override
  public Object upsert(final TripEntity trip, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity through the adapter's bind method and executes the INSERT OR REPLACE.
          __insertionAdapterOfTripEntity.insert(trip);
          // Marking success before endTransaction is what commits the write; leaving it out would
          // roll back every upsert.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every trip outside the maxCount with the latest stop times. Following SQLite LIMIT
   * rules, maxCount 0 makes the subquery empty and deletes every row, and a negative maxCount
   * means no limit and deletes nothing. Example: with five trips and maxCount 3, the two with the
   * earliest stop times are removed.
   */
  @Override
  public Object purge(final long maxCount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. The outer
        // finally returns it even if the delete fails, so the next purge can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurge.acquire();
        // maxCount fills the LIMIT of the subquery; it is rebound on every call because the
        // statement is shared.
        _stmt.bindLong(1, maxCount);
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows deleted, which this method discards; callers get only
            // Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfPurge.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TripEntity>> getAll() {
    // There is no ORDER BY, so rows arrive in whatever order SQLite yields; callers that need
    // newest first should use getRecent.
    final String _sql = "SELECT * FROM trip";
    // Takes a pooled query object with no bind arguments. It is released only in finalize below,
    // not after each query, because the Flow runs call again on every change to the table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits once when collected and again after any write that touches trip, including upsert and
    // purge. Each emission is a new list built from a fresh query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip"}, new Callable<List<TripEntity>>() {
      @Override
      @NonNull
      public List<TripEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query. getColumnIndexOrThrow throws
          // IllegalArgumentException if a column is missing, which shows up as a failed emission.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_bootCount");
          final int _cursorIndexOfStartTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_elapsedRealtimeNanos");
          final int _cursorIndexOfStartTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_systemMillis");
          final int _cursorIndexOfStopTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime_bootCount");
          final int _cursorIndexOfStopTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime_elapsedRealtimeNanos");
          final int _cursorIndexOfStopTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime_systemMillis");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfPayloadTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_bootCount");
          final int _cursorIndexOfPayloadTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_elapsedRealtimeNanos");
          final int _cursorIndexOfPayloadTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_systemMillis");
          final int _cursorIndexOfTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "time_bootCount");
          final int _cursorIndexOfTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "time_elapsedRealtimeNanos");
          final int _cursorIndexOfTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_systemMillis");
          // The list is presized to the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DdTimeEntity _tmpStartTime;
            final int _tmpBootCount;
            // Boot count is read as int even though the adapter binds it with bindLong.
            _tmpBootCount = _cursor.getInt(_cursorIndexOfStartTimeBootCount);
            final long _tmpElapsedRealtimeNanos;
            _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfStartTimeElapsedRealtimeNanos);
            final Long _tmpSystemMillis;
            // Checking isNull first keeps a stored NULL as a null Long instead of reading it as a
            // number.
            if (_cursor.isNull(_cursorIndexOfStartTimeSystemMillis)) {
              _tmpSystemMillis = null;
            } else {
              _tmpSystemMillis = _cursor.getLong(_cursorIndexOfStartTimeSystemMillis);
            }
            _tmpStartTime = new DdTimeEntity(_tmpBootCount,_tmpElapsedRealtimeNanos,_tmpSystemMillis);
            final DdTimeEntity _tmpStopTime;
            final int _tmpBootCount_1;
            _tmpBootCount_1 = _cursor.getInt(_cursorIndexOfStopTimeBootCount);
            final long _tmpElapsedRealtimeNanos_1;
            _tmpElapsedRealtimeNanos_1 = _cursor.getLong(_cursorIndexOfStopTimeElapsedRealtimeNanos);
            final Long _tmpSystemMillis_1;
            if (_cursor.isNull(_cursorIndexOfStopTimeSystemMillis)) {
              _tmpSystemMillis_1 = null;
            } else {
              _tmpSystemMillis_1 = _cursor.getLong(_cursorIndexOfStopTimeSystemMillis);
            }
            _tmpStopTime = new DdTimeEntity(_tmpBootCount_1,_tmpElapsedRealtimeNanos_1,_tmpSystemMillis_1);
            final EventLocationEntity _tmpLastLocation;
            final boolean _tmp;
            // All nine location columns are tested before deciding, because any single null could
            // be a legitimately absent accuracy or systemMillis.
            _tmp = _cursor.isNull(_cursorIndexOfLatitude);
            final boolean _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfLongitude);
            final boolean _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfAccuracy);
            final boolean _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfPayloadTimeBootCount);
            final boolean _tmp_4;
            _tmp_4 = _cursor.isNull(_cursorIndexOfPayloadTimeElapsedRealtimeNanos);
            final boolean _tmp_5;
            _tmp_5 = _cursor.isNull(_cursorIndexOfPayloadTimeSystemMillis);
            final boolean _tmp_6;
            _tmp_6 = _cursor.isNull(_cursorIndexOfTimeBootCount);
            final boolean _tmp_7;
            _tmp_7 = _cursor.isNull(_cursorIndexOfTimeElapsedRealtimeNanos);
            final boolean _tmp_8;
            _tmp_8 = _cursor.isNull(_cursorIndexOfTimeSystemMillis);
            // The embedded location is absent only when all of its columns are null
            if (_tmp && _tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5 && _tmp_6 && _tmp_7 && _tmp_8) {
              _tmpLastLocation = null;
            } else {
              // Reached when at least one location column is non-null; a full EventLocationEntity
              // is then built, with only accuracy and the two systemMillis values allowed to be
              // null.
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
              final int _tmpBootCount_2;
              _tmpBootCount_2 = _cursor.getInt(_cursorIndexOfPayloadTimeBootCount);
              final long _tmpElapsedRealtimeNanos_2;
              _tmpElapsedRealtimeNanos_2 = _cursor.getLong(_cursorIndexOfPayloadTimeElapsedRealtimeNanos);
              final Long _tmpSystemMillis_2;
              if (_cursor.isNull(_cursorIndexOfPayloadTimeSystemMillis)) {
                _tmpSystemMillis_2 = null;
              } else {
                _tmpSystemMillis_2 = _cursor.getLong(_cursorIndexOfPayloadTimeSystemMillis);
              }
              _tmpPayloadTime = new DdTimeEntity(_tmpBootCount_2,_tmpElapsedRealtimeNanos_2,_tmpSystemMillis_2);
              final DdTimeEntity _tmpTime;
              final int _tmpBootCount_3;
              _tmpBootCount_3 = _cursor.getInt(_cursorIndexOfTimeBootCount);
              final long _tmpElapsedRealtimeNanos_3;
              _tmpElapsedRealtimeNanos_3 = _cursor.getLong(_cursorIndexOfTimeElapsedRealtimeNanos);
              final Long _tmpSystemMillis_3;
              if (_cursor.isNull(_cursorIndexOfTimeSystemMillis)) {
                _tmpSystemMillis_3 = null;
              } else {
                _tmpSystemMillis_3 = _cursor.getLong(_cursorIndexOfTimeSystemMillis);
              }
              _tmpTime = new DdTimeEntity(_tmpBootCount_3,_tmpElapsedRealtimeNanos_3,_tmpSystemMillis_3);
              // Payload time and time each become their own DdTimeEntity before the location is
              // assembled from them.
              _tmpLastLocation = new EventLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpPayloadTime,_tmpTime);
            }
            // Every row yields one TripEntity, whose location is null only in the all-null case
            // above.
            _item = new TripEntity(_tmpId,_tmpStartTime,_tmpStopTime,_tmpLastLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, while the pooled query stays alive for
          // the Flow's next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once the callable is garbage collected, which happens
        // only after the Flow holding it is no longer referenced.
        _statement.release();
      }
    });
  }

  /**
   * Returns trips newest first by stop time. limit is bound once, when the Flow is created, and
   * stays fixed for its lifetime. Under SQLite LIMIT rules, 0 yields an empty list and a negative
   * value returns every row. Example: for stop times (boot 1, 500), (boot 2, 100), (boot 2, 300),
   * limit 2 returns (boot 2, 300) then (boot 2, 100).
   */
  @Override
  public Flow<List<TripEntity>> getRecent(final long limit) {
    final String _sql = "\n"
            + "        SELECT * FROM trip\n"
            + "        ORDER BY stopTime_bootCount DESC, stopTime_elapsedRealtimeNanos DESC\n"
            + "        LIMIT ?\n"
            + "        ";
    // The second argument is the number of bind arguments, one for the LIMIT placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound here rather than inside call, so each rerun of the query reuses the same limit value.
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip"}, new Callable<List<TripEntity>>() {
      @Override
      @NonNull
      public List<TripEntity> call() throws Exception {
        // Same mapping as getAll; only the SQL differs, so the two readers must stay in step with
        // the adapter's column layout.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_bootCount");
          final int _cursorIndexOfStartTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_elapsedRealtimeNanos");
          final int _cursorIndexOfStartTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime_systemMillis");
          final int _cursorIndexOfStopTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime_bootCount");
          final int _cursorIndexOfStopTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime_elapsedRealtimeNanos");
          final int _cursorIndexOfStopTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime_systemMillis");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfPayloadTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_bootCount");
          final int _cursorIndexOfPayloadTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_elapsedRealtimeNanos");
          final int _cursorIndexOfPayloadTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadTime_systemMillis");
          final int _cursorIndexOfTimeBootCount = CursorUtil.getColumnIndexOrThrow(_cursor, "time_bootCount");
          final int _cursorIndexOfTimeElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "time_elapsedRealtimeNanos");
          final int _cursorIndexOfTimeSystemMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_systemMillis");
          // Holds at most limit entries when limit is non-negative, in the cursor's newest-first
          // order.
          final List<TripEntity> _result = new ArrayList<TripEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final DdTimeEntity _tmpStartTime;
            final int _tmpBootCount;
            _tmpBootCount = _cursor.getInt(_cursorIndexOfStartTimeBootCount);
            final long _tmpElapsedRealtimeNanos;
            _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfStartTimeElapsedRealtimeNanos);
            final Long _tmpSystemMillis;
            // Null systemMillis is kept as null, matching the adapter's bindNull.
            if (_cursor.isNull(_cursorIndexOfStartTimeSystemMillis)) {
              _tmpSystemMillis = null;
            } else {
              _tmpSystemMillis = _cursor.getLong(_cursorIndexOfStartTimeSystemMillis);
            }
            _tmpStartTime = new DdTimeEntity(_tmpBootCount,_tmpElapsedRealtimeNanos,_tmpSystemMillis);
            final DdTimeEntity _tmpStopTime;
            final int _tmpBootCount_1;
            _tmpBootCount_1 = _cursor.getInt(_cursorIndexOfStopTimeBootCount);
            final long _tmpElapsedRealtimeNanos_1;
            _tmpElapsedRealtimeNanos_1 = _cursor.getLong(_cursorIndexOfStopTimeElapsedRealtimeNanos);
            final Long _tmpSystemMillis_1;
            if (_cursor.isNull(_cursorIndexOfStopTimeSystemMillis)) {
              _tmpSystemMillis_1 = null;
            } else {
              _tmpSystemMillis_1 = _cursor.getLong(_cursorIndexOfStopTimeSystemMillis);
            }
            _tmpStopTime = new DdTimeEntity(_tmpBootCount_1,_tmpElapsedRealtimeNanos_1,_tmpSystemMillis_1);
            final EventLocationEntity _tmpLastLocation;
            final boolean _tmp;
            // Same all-null test as getAll; a partly filled location still produces a location
            // object.
            _tmp = _cursor.isNull(_cursorIndexOfLatitude);
            final boolean _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfLongitude);
            final boolean _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfAccuracy);
            final boolean _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfPayloadTimeBootCount);
            final boolean _tmp_4;
            _tmp_4 = _cursor.isNull(_cursorIndexOfPayloadTimeElapsedRealtimeNanos);
            final boolean _tmp_5;
            _tmp_5 = _cursor.isNull(_cursorIndexOfPayloadTimeSystemMillis);
            final boolean _tmp_6;
            _tmp_6 = _cursor.isNull(_cursorIndexOfTimeBootCount);
            final boolean _tmp_7;
            _tmp_7 = _cursor.isNull(_cursorIndexOfTimeElapsedRealtimeNanos);
            final boolean _tmp_8;
            _tmp_8 = _cursor.isNull(_cursorIndexOfTimeSystemMillis);
            // The embedded location is absent only when all of its columns are null
            if (_tmp && _tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5 && _tmp_6 && _tmp_7 && _tmp_8) {
              _tmpLastLocation = null;
            } else {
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
              final int _tmpBootCount_2;
              _tmpBootCount_2 = _cursor.getInt(_cursorIndexOfPayloadTimeBootCount);
              final long _tmpElapsedRealtimeNanos_2;
              _tmpElapsedRealtimeNanos_2 = _cursor.getLong(_cursorIndexOfPayloadTimeElapsedRealtimeNanos);
              final Long _tmpSystemMillis_2;
              if (_cursor.isNull(_cursorIndexOfPayloadTimeSystemMillis)) {
                _tmpSystemMillis_2 = null;
              } else {
                _tmpSystemMillis_2 = _cursor.getLong(_cursorIndexOfPayloadTimeSystemMillis);
              }
              _tmpPayloadTime = new DdTimeEntity(_tmpBootCount_2,_tmpElapsedRealtimeNanos_2,_tmpSystemMillis_2);
              final DdTimeEntity _tmpTime;
              final int _tmpBootCount_3;
              _tmpBootCount_3 = _cursor.getInt(_cursorIndexOfTimeBootCount);
              final long _tmpElapsedRealtimeNanos_3;
              _tmpElapsedRealtimeNanos_3 = _cursor.getLong(_cursorIndexOfTimeElapsedRealtimeNanos);
              final Long _tmpSystemMillis_3;
              if (_cursor.isNull(_cursorIndexOfTimeSystemMillis)) {
                _tmpSystemMillis_3 = null;
              } else {
                _tmpSystemMillis_3 = _cursor.getLong(_cursorIndexOfTimeSystemMillis);
              }
              _tmpTime = new DdTimeEntity(_tmpBootCount_3,_tmpElapsedRealtimeNanos_3,_tmpSystemMillis_3);
              _tmpLastLocation = new EventLocationEntity(_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpPayloadTime,_tmpTime);
            }
            // Appended in cursor order, so the ORDER BY of the query carries through to the
            // emitted list.
            _item = new TripEntity(_tmpId,_tmpStartTime,_tmpStopTime,_tmpLastLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed per run; the statement bound with limit is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the single-argument pooled query once the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to a primitive or boxed type or a
   * String, so Room needs no type converters for this table.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
