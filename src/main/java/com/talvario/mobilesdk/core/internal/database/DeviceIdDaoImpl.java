/*
 * Room data access for the device_id table: one call clears the table and another reads back its
 * newest row. Both run through CoroutinesRoom.execute, which suspends the caller until the
 * Callable finishes on Room's executor. The clear is flagged as in-transaction and shares one
 * prepared statement across calls, while the read builds a fresh query each time and can be
 * cancelled.
 */
package com.talvario.mobilesdk.core.internal.database;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity;
import com.talvario.mobilesdk.core.internal.DeviceIdDataSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;


@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceIdDaoImpl implements DeviceIdDataSource {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DeviceIdDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Compiled once per DAO; acquire hands out the cached statement and release returns it, so
    // every clear call must pair the two.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_id";
        return _query;
      }
    };
  }

  // Clears every row from device_id and resumes with Unit. The transaction commits only if the
  // delete throws nothing; otherwise endTransaction rolls it back.
  @Override
  public Object loadState(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally so the shared statement is returned even when the
          // transaction fails.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object loadDeviceIdEntity(final Continuation<? super DeviceIdEntity> $completion) {
    // Ordering by id descending with LIMIT 1 picks the row with the highest id; for example, of
    // ids 3 and 7 it returns 7.
    final String _sql = "SELECT * FROM device_id ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceIdEntity>() {
      @Override
      public DeviceIdEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceIdAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final DeviceIdEntity _result;
          // An empty table leaves the cursor with no first row, so the suspend call resumes with
          // null.
          if (_cursor.moveToFirst()) {
            final long _tmpIdAlias;
            _tmpIdAlias = _cursor.getLong(_cursorIndexOfIdAlias);
            final String _tmpDeviceIdAlias;
            _tmpDeviceIdAlias = _cursor.getString(_cursorIndexOfDeviceIdAlias);
            _result = new DeviceIdEntity(_tmpIdAlias,_tmpDeviceIdAlias);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released only after the cursor is closed, on both success and
          // failure.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Both columns are a long and a string, so Room needs no type converters for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
