/*
 * Reads and writes the crashSettings table through Room, turning each row into a
 * CrashSettingsEntity with an id and two nullable flags. The constructor builds one insertion
 * adapter and three shared statements, and every write borrows one of them, binds values, runs it
 * inside its own transaction and hands it back. Writes are suspend calls run through
 * CoroutinesRoom.execute. getSettings is a blocking read, while observeSettings returns a Flow
 * that queries the table again whenever it changes. The two update overrides at the end instead
 * pass a CrashSettingsFunction to Room's withTransaction.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talvario.mobilesdk.crash.internal.database.model.CrashSettingsEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for crashSettings. Reads treat the table as holding at most one row, while both
 * UPDATE statements touch every row.
 */
public final class CrashSettingsDaoImpl implements CrashSettingsDao {
    /**
     * The same database is shared by every statement, query and transaction below, so all of them
     * must run against this instance.
     */
    private final RoomDatabase database;
    /**
     * Room reuses the compiled statement behind each of these fields while it is free and compiles
     * a new one when it is already in use.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement setEnabledForDeviceStatement;
    private final SharedSQLiteStatement setEnabledForAccountStatement;

    /**
     * Only wrappers are created here; the SQL text from each createQuery is compiled the first
     * time that statement is acquired.
     */
    public CrashSettingsDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CrashSettingsEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is bound exactly as given, so saving with an existing id replaces that
                // row. Unlike a generated key, 0 is stored as 0.
                return "INSERT OR REPLACE INTO `crashSettings` (`id`,`isEnabledForAccount`,`isEnabledForDevice`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CrashSettingsEntity entity) {
                // Positions 1 to 3 follow the column order written in the INSERT text, so
                // reordering those columns means changing these indexes too.
                statement.bindLong(1, entity.getId());
                // Each nullable Boolean is stored as NULL, 1 or 0, so an unknown state stays
                // distinct from false.
                Boolean isEnabledForAccountAlias = entity.isEnabledForAccount();
                // num stays null unless the device flag is set, and that decides the bindNull at
                // 148; for example a device flag of false makes num 0, and column 3 is bound to 0.
                Integer num = null;
                Integer valueOf = isEnabledForAccountAlias == null ? null : Integer.valueOf(isEnabledForAccountAlias.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, valueOf.intValue());
                }
                if (entity.isEnabledForDevice() != null) {
                    num = Integer.valueOf(entity.isEnabledForDevice().booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, num.intValue());
                }
            }
        };
        // With no WHERE clause this statement removes every row in one execution.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM crashSettings";
            }
        };
        this.setEnabledForDeviceStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row gets the new value. On an empty table
                // nothing is written, because UPDATE never inserts a row.
                return "UPDATE crashSettings SET  isEnabledForDevice=?";
            }
        };
        this.setEnabledForAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // As with the device update, this changes every row and never inserts one.
                return "UPDATE crashSettings SET  isEnabledForAccount=?";
            }
        };
    }

    // Let the transaction blocks, built outside this class, reach the interface's default implementations.
    public static Object delegateSetEnabledForAccount(CrashSettingsDaoImpl dao, boolean z, Continuation continuation) {
        // Forwards to the private method below, which takes the interface default and not the
        // override at 432.
        return dao.setEnabledForAccount(z, continuation);
    }

    public static Object delegateSetEnabledForDevice(CrashSettingsDaoImpl dao, boolean z, Continuation continuation) {
        return dao.setEnabledForDevice(z, continuation);
    }

    /**
     * Every column is a long or a 0 and 1 integer handled by hand, so no type converter classes
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * This DAO is passed as the receiver of the interface default implementation, so that code
     * runs with this object's statements and database.
     */
    private Object setEnabledForAccount(boolean z, Continuation continuation) {
        return CrashSettingsDao.DefaultImpls.updateAccountEnabled(this, z, continuation);
    }

    private Object setEnabledForDevice(boolean z, Continuation continuation) {
        return CrashSettingsDao.DefaultImpls.updateDeviceEnabled(this, z, continuation);
    }

    /**
     * The callables below reach the private fields through these static accessors and not
     * directly.
     */
    public static SharedSQLiteStatement getDeleteAllStatement(CrashSettingsDaoImpl dao) {
        return dao.deleteAllStatement;
    }

    public static RoomDatabase getDatabase(CrashSettingsDaoImpl dao) {
        return dao.database;
    }

    public static EntityInsertionAdapter getInsertionAdapter(CrashSettingsDaoImpl dao) {
        return dao.insertionAdapter;
    }

    public static SharedSQLiteStatement getSetEnabledForAccountStatement(CrashSettingsDaoImpl dao) {
        return dao.setEnabledForAccountStatement;
    }

    public static SharedSQLiteStatement getSetEnabledForDeviceStatement(CrashSettingsDaoImpl dao) {
        return dao.setEnabledForDeviceStatement;
    }

    @Override
    public Object setAccountEnabled(final boolean z, Continuation<? super Unit> continuation) {
        // With true, Room runs the callable on its transaction executor, or directly when the
        // coroutine is already inside a Room transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is acquired before the try, so there is nothing to release if
                // acquiring throws.
                SupportSQLiteStatement acquire = CrashSettingsDaoImpl.getSetEnabledForAccountStatement(CrashSettingsDaoImpl.this).acquire();
                // true binds as 1 and false as 0, matching what the insertion adapter writes.
                acquire.bindLong(1, z ? 1L : 0L);
                try {
                    // The transaction opens after binding. An UPDATE that matches no rows still
                    // counts as success and commits.
                    CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Leaving before setTransactionSuccessful rolls the update back.
                        CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).endTransaction();
                    }
                } finally {
                    // Released in the outer finally, so the shared statement is returned even when
                    // the transaction fails.
                    CrashSettingsDaoImpl.getSetEnabledForAccountStatement(CrashSettingsDaoImpl.this).release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Follows the same steps as setAccountEnabled but writes the isEnabledForDevice column; for
     * example, false binds 0 and sets that column to 0 in every row.
     */
    @Override
    public Object setDeviceEnabled(final boolean z, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement acquire = CrashSettingsDaoImpl.getSetEnabledForDeviceStatement(CrashSettingsDaoImpl.this).acquire();
                acquire.bindLong(1, z ? 1L : 0L);
                try {
                    CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).endTransaction();
                    }
                } finally {
                    CrashSettingsDaoImpl.getSetEnabledForDeviceStatement(CrashSettingsDaoImpl.this).release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * This only deletes every row. Afterwards getSettings returns null and the UPDATE statements
     * change nothing until saveSettings writes a row.
     */
    @Override
    public Object insertDefaultSettings(Continuation<? super Unit> continuation) {
        // Same acquire, transaction and release pattern as the updates, except no parameter is
        // bound because the DELETE has no placeholder.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement acquire = CrashSettingsDaoImpl.getDeleteAllStatement(CrashSettingsDaoImpl.this).acquire();
                try {
                    CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).endTransaction();
                    }
                } finally {
                    CrashSettingsDaoImpl.getDeleteAllStatement(CrashSettingsDaoImpl.this).release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public CrashSettingsEntity getSettings() {
        CrashSettingsEntity crashSettingsEntity;
        Integer valueOf;
        Boolean bool;
        Integer valueOf2;
        Boolean bool2;
        // The second argument is 0 because the SELECT has no placeholders to bind.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM crashSettings", 0);
        // Blocking read. The assertion throws if it is called while a suspending transaction is
        // active.
        this.database.assertNotSuspendingTransaction();
        // false leaves the cursor unwrapped, without copying rows into memory first, and null
        // means the query has no cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each lookup throws IllegalArgumentException when its column is missing, and this
            // happens before any row is read, so even an empty table fails if the schema lacks a
            // column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "isEnabledForAccount");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "isEnabledForDevice");
            // Only the first row is read. An empty table gives null, and any further rows are
            // ignored.
            if (query.moveToFirst()) {
                // The id is read as a long, matching how bind writes it with bindLong.
                long j = query.getLong(columnIndexOrThrow);
                // A NULL column reads as null, 0 as false, and any other integer as true; for
                // example, 2 becomes true.
                if (query.isNull(columnIndexOrThrow2)) {
                    bool = null;
                } else {
                    if (query.isNull(columnIndexOrThrow2)) {
                        valueOf = null;
                    } else {
                        valueOf = Integer.valueOf(query.getInt(columnIndexOrThrow2));
                    }
                    bool = Boolean.valueOf(valueOf.intValue() != 0);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    bool2 = null;
                } else {
                    if (query.isNull(columnIndexOrThrow3)) {
                        valueOf2 = null;
                    } else {
                        valueOf2 = Integer.valueOf(query.getInt(columnIndexOrThrow3));
                    }
                    bool2 = Boolean.valueOf(valueOf2.intValue() != 0);
                }
                // For example, a row holding 1, NULL and 0 becomes CrashSettingsEntity(1, null,
                // false).
                crashSettingsEntity = new CrashSettingsEntity(j, bool, bool2);
            } else {
                crashSettingsEntity = null;
            }
            return crashSettingsEntity;
        } finally {
            query.close();
            // This query object is used once, so it is released right after the read, unlike in
            // observeSettings.
            acquire.release();
        }
    }

    @Override
    public Flow observeSettings() {
        // The query is acquired once, when observeSettings is called, and not once per emission.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM crashSettings", 0);
        // false means each read runs outside a transaction, and listing only crashSettings makes
        // changes to that table, such as those made by the inserts, deletes and updates in this
        // class, run call() again.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"crashSettings"}, new Callable<CrashSettingsEntity>() {
            // Each call() reruns this same query object, so it is released only when the callable
            // is finalized.
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public final CrashSettingsEntity call() {
                CrashSettingsEntity crashSettingsEntity;
                Integer valueOf;
                Boolean bool;
                Integer valueOf2;
                Boolean bool2;
                // Runs the same query object captured at 351, so every emission reads the whole
                // table again.
                Cursor query = DBUtil.query(CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this), acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "isEnabledForAccount");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "isEnabledForDevice");
                    // Same mapping as getSettings: only the first row is read, and an empty table
                    // gives null.
                    if (query.moveToFirst()) {
                        long j = query.getLong(columnIndexOrThrow);
                        if (query.isNull(columnIndexOrThrow2)) {
                            bool = null;
                        } else {
                            if (query.isNull(columnIndexOrThrow2)) {
                                valueOf = null;
                            } else {
                                valueOf = Integer.valueOf(query.getInt(columnIndexOrThrow2));
                            }
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                        if (query.isNull(columnIndexOrThrow3)) {
                            bool2 = null;
                        } else {
                            if (query.isNull(columnIndexOrThrow3)) {
                                valueOf2 = null;
                            } else {
                                valueOf2 = Integer.valueOf(query.getInt(columnIndexOrThrow3));
                            }
                            bool2 = Boolean.valueOf(valueOf2.intValue() != 0);
                        }
                        crashSettingsEntity = new CrashSettingsEntity(j, bool, bool2);
                    } else {
                        crashSettingsEntity = null;
                    }
                    return crashSettingsEntity;
                } finally {
                    // Only the cursor is closed here. The query object must stay usable for the
                    // next run of call().
                    query.close();
                }
            }
        });
    }

    @Override
    public Object saveSettings(final CrashSettingsEntity crashSettingsEntity, Continuation<? super Unit> continuation) {
        // Unlike the statement-based writes, the transaction is opened here directly, and the
        // insertion adapter acquires and releases its own statement inside it.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).beginTransaction();
                try {
                    // Replaces the row with the same id and leaves other rows untouched. A failure
                    // rolls the whole insert back.
                    CrashSettingsDaoImpl.getInsertionAdapter(CrashSettingsDaoImpl.this).insert(crashSettingsEntity);
                    // Marking the transaction successful only after insert returns means a
                    // throwing bind or insert leaves the table as it was.
                    CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CrashSettingsDaoImpl.getDatabase(CrashSettingsDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateDeviceEnabled(boolean z, Continuation<? super Unit> continuation) {
        // withTransaction suspends while the function runs inside one Room transaction; the 0
        // here, where updateAccountEnabled passes 1, is the only difference between the two calls.
        return RoomDatabaseKt.withTransaction(this.database, new CrashSettingsFunction(this, z, 0), continuation);
    }

    @Override
    public Object updateAccountEnabled(boolean z, Continuation<? super Unit> continuation) {
        // Built like updateDeviceEnabled, with 1 passed to CrashSettingsFunction where that method
        // passes 0.
        return RoomDatabaseKt.withTransaction(this.database, new CrashSettingsFunction(this, z, 1), continuation);
    }
}
