/*
 * Room data access for the install_id table, offering insert, a transactional replace, a
 * newest-row read and a clear-all delete. Insert and delete run their SQL inside a write
 * transaction via CoroutinesRoom.execute, and the read returns at most one row. Replace wraps the
 * InstallIdDao interface's default method in RoomDatabaseKt.withTransaction, so every DAO call
 * that method makes commits or rolls back together.
 */
package com.talvario.mobilesdk.core.internal.database;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;


@SuppressWarnings({"unchecked", "deprecation"})
public final class InstallIdDaoImpl implements InstallIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InstallIdEntity> __insertionAdapterOfInstallIdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InstallIdDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Created once per DAO and reused for every insert call.
    this.__insertionAdapterOfInstallIdEntity = new EntityInsertionAdapter<InstallIdEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, letting SQLite assign a new rowid; any other id
        // targets that row, and OR REPLACE overwrites an existing row with it. For example, id 0
        // appends a row while id 4 replaces row 4.
        return "INSERT OR REPLACE INTO `install_id` (`id`,`installId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final InstallIdEntity entity) {
        statement.bindLong(1, entity.getIdAlias());
        // The bind order here must match the two placeholders in createQuery, id first and
        // installId second.
        statement.bindString(2, entity.getInstallIdAlias());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM install_id";
        return _query;
      }
    };
  }

  // The lambda receives withTransaction's own continuation and forwards it, so the default body
  // suspends inside the transaction rather than in the caller's context.
  @Override
  public Object replace(final InstallIdEntity entity,
      final Continuation<? super Unit> $completion) {
    // runs the interface's default implementation inside a transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertInternal(InstallIdDaoImpl.this, entity, __cont), $completion);
  }

  /**
   * The body of the replace transaction: the interface's default replace, run on the given DAO.
   */
  public static Object insertInternal(InstallIdDaoImpl dao, InstallIdEntity entity,
      Continuation<? super Unit> $completion) {
    // Goes through defaultReplace rather than dao.replace, since replace is overridden here and
    // calling it would open another withTransaction and recurse without end.
    return dao.defaultReplace(entity, $completion);
  }

  private Object defaultReplace(InstallIdEntity entity, Continuation<? super Unit> $completion) {
    // InstallIdDao.super selects the interface's default body, bypassing this class's override of
    // replace.
    return InstallIdDao.super.replace(entity, $completion);
  }

  @Override
  public Object insert(final InstallIdEntity installIdEntity,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the work as a transaction for Room, and the Callable opens its own
    // transaction around the single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInstallIdEntity.insert(installIdEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getInstallId(final Continuation<? super InstallIdEntity> $completion) {
    // Returns the row with the highest id; for example, of ids 2 and 9 it returns 9, and an empty
    // table yields null.
    final String _sql = "SELECT * FROM install_id ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InstallIdEntity>() {
      @Override
      public InstallIdEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfInstallIdAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "installId");
          final InstallIdEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpIdAlias;
            _tmpIdAlias = _cursor.getLong(_cursorIndexOfIdAlias);
            final String _tmpInstallIdAlias;
            _tmpInstallIdAlias = _cursor.getString(_cursorIndexOfInstallIdAlias);
            _result = new InstallIdEntity(_tmpIdAlias,_tmpInstallIdAlias);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object goes back to Room's pool only after the cursor is closed, on both
          // success and failure.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    // Removes every install_id row through the shared prepared statement; the release in the outer
    // finally returns the statement even if the delete throws.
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
