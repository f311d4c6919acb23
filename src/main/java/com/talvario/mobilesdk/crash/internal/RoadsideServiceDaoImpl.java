/*
 * Persists, clears and observes, through Room, the roadside services available for each crash, in
 * table roadside_available_services_for_crash. Writes run through Room's coroutine executor inside
 * a transaction, and insert replaces any clashing row. The service name passes through
 * CrashStatusLookup in both directions: serialize on write, parse on read. observeServicesForCrash
 * returns a Flow that re-runs its query whenever Room reports the table changed. upsert runs the
 * interface's default body inside withTransaction.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RoadsideServiceDaoImpl implements RoadsideServiceForCrashDao {
    private final RoomDatabase __db;
    /**
     * One adapter built in the constructor and reused for every insert call.
     */
    private final EntityInsertionAdapter<RoadsideServiceForCrashEntity> __insertionAdapterOfRoadsideServiceForCrashEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * This converter is created directly with the DAO rather than obtained from the database,
     * which is why getRequiredConverters is empty.
     */
    private final CrashStatusLookup __roadsideServiceTypeDataModelConverter = new CrashStatusLookup();

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceForCrashDao
    public Object upsert(final List<RoadsideServiceForCrashEntity> list, Continuation<? super Unit> continuation) {
        // The whole default upsert body runs as one transaction, so an exception part-way through
        // rolls back everything it wrote.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                return callUpsertInternal(RoadsideServiceDaoImpl.this, list, continuation2);
            }
        }, continuation);
    }

    public RoadsideServiceDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfRoadsideServiceForCrashEntity = new EntityInsertionAdapter<RoadsideServiceForCrashEntity>(roomDatabase) {

            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, leaving the key for the table to assign.
                // A non-zero id such as 7 is written as 7, and OR REPLACE overwrites any row whose
                // unique key clashes.
                return "INSERT OR REPLACE INTO `roadside_available_services_for_crash` (`id`,`name`,`crashId`) VALUES (nullif(?, 0),?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RoadsideServiceForCrashEntity roadsideServiceForCrashEntity) {
                // Bind indices 1 to 3 follow the column order of the INSERT above.
                supportSQLiteStatement.bindLong(1, roadsideServiceForCrashEntity.getId());
                String serialize = RoadsideServiceDaoImpl.this.__roadsideServiceTypeDataModelConverter.serialize(roadsideServiceForCrashEntity.getName());
                // A null serialized name is stored as SQL NULL rather than as a string.
                if (serialize == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, serialize);
                }
                supportSQLiteStatement.bindString(3, roadsideServiceForCrashEntity.getCrashId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {

            public String createQuery() {
                return "DELETE FROM roadside_available_services_for_crash";
            }
        };
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceForCrashDao
    public Object insert(final List<RoadsideServiceForCrashEntity> list, Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional, so Room runs it off the caller's thread
        // in its transaction context.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() {
                RoadsideServiceDaoImpl.this.__db.beginTransaction();
                try {
                    RoadsideServiceDaoImpl.this.__insertionAdapterOfRoadsideServiceForCrashEntity.insert(list);
                    // Reached only if every entity in the list inserts. An exception skips it, so
                    // endTransaction rolls back the whole batch.
                    RoadsideServiceDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoadsideServiceDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceForCrashDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The shared statement is acquired before the transaction and released in the
                // outer finally. The transaction therefore always ends before the statement
                // returns to the pool, even on failure.
                SupportSQLiteStatement acquire = RoadsideServiceDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    RoadsideServiceDaoImpl.this.__db.beginTransaction();
                    try {
                        // No WHERE clause, so this removes the rows for every crash, not just one.
                        acquire.executeUpdateDelete();
                        RoadsideServiceDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RoadsideServiceDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    RoadsideServiceDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceForCrashDao
    public Flow<List<RoadsideServiceForCrashEntity>> observeServicesForCrash(String str) {
        // The crashId is bound once here, so each returned Flow is tied to that one crash.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM roadside_available_services_for_crash WHERE crashId = ?", 1);
        acquire.bindString(1, str);
        // false runs the read outside a transaction. The table-name array tells Room which
        // invalidations re-run call(), and each run emits a new list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"roadside_available_services_for_crash"}, new Callable<List<RoadsideServiceForCrashEntity>>() {

            @Override // java.lang.Object
            public void finalize() {
                // The query must stay alive as long as the Flow can re-run it, so its release to
                // Room's pool waits until this callable is finalized.
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<RoadsideServiceForCrashEntity> call() {
                Cursor query = DBUtil.query(RoadsideServiceDaoImpl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // affect the mapping.
                    int columnIndex = CursorUtil.getColumnIndex(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "name");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "crashId");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        // A NULL name column reaches parse as null.
                        RoadsideServiceTypeDataModel parse = RoadsideServiceDaoImpl.this.__roadsideServiceTypeDataModelConverter.parse(string);
                        // A row whose name does not parse throws IllegalStateException and aborts
                        // the whole query, so the Flow's collector sees the error instead of a
                        // shortened list.
                        if (parse != null) {
                            arrayList.add(new RoadsideServiceForCrashEntity(j, parse, query.getString(columnIndex3)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceTypeDataModel', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    // Runs even when a row throws, so the cursor is never left open.
                    query.close();
                }
            }
        });
    }

    // Runs the interface's default upsert body.
    public static Object callUpsertInternal(RoadsideServiceDaoImpl dao, List list, Continuation continuation) {
        // The anonymous Function1 in upsert calls this static bridge, which runs the interface's
        // default upsert with this DAO as the receiver.
        return RoadsideServiceForCrashDao.DefaultImpls.upsert(dao, list, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
