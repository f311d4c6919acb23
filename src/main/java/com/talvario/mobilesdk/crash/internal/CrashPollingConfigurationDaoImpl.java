/*
 * Room-backed store for crash polling configuration rows, each holding a state string, an interval
 * and a maximum time in milliseconds. The constructor prepares an insert-or-replace adapter and a
 * reusable delete statement on the given RoomDatabase. deleteAll() and upsertAll() run these as
 * suspend calls inside transactions. observeByCrashId() returns a Flow that queries again whenever
 * the table changes. upsertCrashPollingConfigurations() hands Room's withTransaction a
 * SuspendDispatcher built from this DAO and the list.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.mobilesdk.core.internal.database.SuspendDispatcher;
import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class CrashPollingConfigurationDaoImpl implements CrashPollingConfigurationDao {
    private final RoomDatabase __db;
    /**
     * Single compiled DELETE, acquired and released around each deleteAll() so that it can be
     * reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Binds one entity per row into INSERT OR REPLACE, so a row that clashes on a unique or
     * primary key replaces the stored one instead of failing.
     */
    private final EntityInsertionAdapter<CrashPollingConfigurationEntity> __upsertionAdapterOfCrashPollingConfigurationEntity;

    public CrashPollingConfigurationDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__upsertionAdapterOfCrashPollingConfigurationEntity = new EntityInsertionAdapter<CrashPollingConfigurationEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CrashPollingConfigurationEntity crashPollingConfigurationEntity) {
                bindEntity(supportSQLiteStatement, crashPollingConfigurationEntity);
            }

            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, CrashPollingConfigurationEntity crashPollingConfigurationEntity) {
                // Placeholder indexes 1 to 3 follow the column list in createQuery(). Reordering
                // one side without the other writes values into the wrong columns.
                supportSQLiteStatement.bindString(1, crashPollingConfigurationEntity.getState());
                supportSQLiteStatement.bindLong(2, crashPollingConfigurationEntity.getIntervalInMillis());
                supportSQLiteStatement.bindLong(3, crashPollingConfigurationEntity.getMaxTimeInMillis());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `crashPollingConfiguration` (`state`,`intervalInMillis`,`maxTimeInMillis`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM crashPollingConfiguration";
            }
        };
    }

    // Entry point for the transaction block, which runs the interface's default upsert.
    public static Object insertAllDefault(CrashPollingConfigurationDaoImpl dao, List list, Continuation continuation) {
        return dao.runDefaultUpsert(list, continuation);
    }

    private Object runDefaultUpsert(List list, Continuation continuation) {
        return CrashPollingConfigurationDao.DefaultImpls.upsertCrashPollingConfigurations(this, list, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty, because the columns here are mapped by hand and no Room type converter is needed.
        return Collections.emptyList();
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // With the true flag, Room runs the callable on its transaction dispatcher, and the caller
        // suspends until it returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement acquire = CrashPollingConfigurationDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    CrashPollingConfigurationDaoImpl.this.__db.beginTransaction();
                    try {
                        // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped
                        // and endTransaction() rolls the delete back.
                        acquire.executeUpdateDelete();
                        CrashPollingConfigurationDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CrashPollingConfigurationDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the shared statement goes back even when
                    // the transaction fails.
                    CrashPollingConfigurationDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Flow observeByCrashId(String str) {
        // Filters on the state column, matching the argument exactly. The query is built and bound
        // once here and reused each time the flow runs the callable again.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM crashPollingConfiguration WHERE state=?", 1);
        acquire.bindString(1, str);
        // Listing the table makes Room run the callable again and emit whenever
        // crashPollingConfiguration is written. The false flag means the read is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"crashPollingConfiguration"}, new Callable<CrashPollingConfigurationEntity>() {
            @Override
            public final CrashPollingConfigurationEntity call() {
                Cursor query = DBUtil.query(CrashPollingConfigurationDaoImpl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the read does not depend on the table's
                    // column order.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "intervalInMillis");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "maxTimeInMillis");
                    CrashPollingConfigurationEntity crashPollingConfigurationEntity = null;
                    // Only the first row is read, and with no matching row the flow emits null.
                    if (query.moveToFirst()) {
                        String string = query.getString(columnIndexOrThrow);
                        long j = query.getLong(columnIndexOrThrow2);
                        long j2 = query.getLong(columnIndexOrThrow3);
                        CrashPollingConfigurationEntity crashPollingConfigurationEntity2 = new CrashPollingConfigurationEntity(string, j, j2);
                        crashPollingConfigurationEntity = crashPollingConfigurationEntity2;
                    }
                    return crashPollingConfigurationEntity;
                } finally {
                    // Closing in finally frees the cursor even if reading a column throws.
                    query.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the bound query to Room's pool only once the callable is
                // garbage-collected, because the flow may reuse it many times before then.
                acquire.release();
            }
        });
    }

    @Override
    public final Object upsertAll(final List<CrashPollingConfigurationEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                CrashPollingConfigurationDaoImpl.this.__db.beginTransaction();
                try {
                    // The whole list is inserted under one transaction. If any row fails, nothing
                    // is committed; an empty list commits with no change.
                    CrashPollingConfigurationDaoImpl.this.__upsertionAdapterOfCrashPollingConfigurationEntity.insert(list);
                    CrashPollingConfigurationDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CrashPollingConfigurationDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object upsertCrashPollingConfigurations(List<CrashPollingConfigurationEntity> list, Continuation<? super Unit> continuation) {
        // Wraps the work in Room's withTransaction using a SuspendDispatcher made from 1, this DAO
        // and the list, and suspends until that transaction commits or fails.
        return RoomDatabaseKt.withTransaction(this.__db, new SuspendDispatcher(1, this, list), continuation);
    }
}
