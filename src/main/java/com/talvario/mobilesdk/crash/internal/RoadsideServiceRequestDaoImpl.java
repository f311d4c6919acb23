/*
 * Room data access for the roadside_service_requests table. Writes go through the insertion
 * adapter's INSERT OR REPLACE statement or the shared DELETE statement, each wrapped in an
 * explicit transaction and run as a suspending call through CoroutinesRoom.execute. upsertAll and
 * replaceAllRequest instead hand off to a transaction block and to the interface's DefaultImpls.
 * Reads come from observeAll, a Flow that reruns its SELECT whenever Room reports that the table
 * changed. One CrashStatusLookup instance converts the type column in both directions, so stored
 * strings must be ones it can parse back.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.talvario.mobilesdk.core.internal.database.SuspendDispatcher;
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoadsideServiceRequestDaoImpl implements RoadsideServiceRequestDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteAdapter;

    /**
     * Shared by the insert binder and the reader: serialize turns a RoadsideServiceTypeDataModel
     * into the type column's text, and parse turns that text back.
     */
    private final CrashStatusLookup typeConverter = new CrashStatusLookup();

    public RoadsideServiceRequestDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Placeholders 1 to 4 follow the column list in createQuery, and a row that conflicts on a
        // unique key is replaced rather than rejected.
        insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            public void bind(SupportSQLiteStatement statement, RoadsideServiceRequestEntity entity) {
                // id (1) and extras (4) are bound with no null branch, unlike type and crashId,
                // which become SQL NULL when absent.
                statement.bindString(1, entity.getId());
                String typeValue = typeConverter.serialize(entity.getType());
                if (typeValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeValue);
                }
                if (entity.getCrashId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCrashId());
                }
                statement.bindString(4, entity.getExtras());
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (RoadsideServiceRequestEntity) entity);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `roadside_service_requests` (`id`,`type`,`crashId`,`extras`) VALUES (?,?,?,?)";
            }
        };
        // One compiled DELETE is reused across calls, so each acquire must be paired with a
        // release before the statement can be handed out again.
        deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM roadside_service_requests";
            }
        };
    }

    // Delegates to the interface's default implementation.
    public static Object delegateInsert(RoadsideServiceRequestDaoImpl dao, List list, Continuation continuation) {
        return RoadsideServiceRequestDao.DefaultImpls.replaceAllRequest(dao, list, continuation);
    }

    @Override
    public Object replaceAllRequest(List list, Continuation continuation) {
        // Passes this instance so the shared default logic runs against this DAO.
        return delegateInsert(this, list, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag selects Room's transaction executor, and the callable still opens its own
        // transaction explicitly.
        return CoroutinesRoom.execute(
                database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        SupportSQLiteStatement statement = deleteAdapter.acquire();
                        try {
                            database.beginTransaction();
                            try {
                                // If the delete throws, setTransactionSuccessful is skipped and
                                // endTransaction rolls the delete back.
                                statement.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            // Released in the outer finally so the shared statement is returned
                            // even when beginning or ending the transaction fails.
                            deleteAdapter.release(statement);
                        }
                    }
                },
                continuation);
    }

    @Override
    public Object upsertAll(List<RoadsideServiceRequestEntity> list, Continuation<? super Unit> continuation) {
        // The SuspendDispatcher block, built from this DAO and the list, runs inside one Room
        // transaction, so its writes commit together or not at all.
        return RoomDatabaseKt.withTransaction(
                database,
                new SuspendDispatcher(2, this, list),
                continuation);
    }

    @Override
    public Flow observeAll() {
        // Zero bind arguments because the query has no placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM roadside_service_requests", 0);
        // false means reads run outside a transaction. The table array tells Room's invalidation
        // tracker which table's changes make the Flow rerun call() and emit a fresh list.
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"roadside_service_requests"},
                new Callable<List<RoadsideServiceRequestEntity>>() {
                    // Releases the query once the flow's callable is collected.
                    @Override
                    public void finalize() {
                        query.release();
                    }

                    @Override
                    public List<RoadsideServiceRequestEntity> call() {
                        Cursor cursor = DBUtil.query(database, query, false, null);
                        try {
                            // Indexes are resolved by column name, so the column order of SELECT *
                            // does not matter, and a missing column throws instead of reading the
                            // wrong data.
                            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                            int crashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashId");
                            int extrasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extras");
                            // Presized to the row count, so an empty table yields an empty list
                            // rather than null.
                            ArrayList<RoadsideServiceRequestEntity> list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                String id = cursor.getString(idIndex);
                                String typeValue = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                                RoadsideServiceTypeDataModel typeDataModel = typeConverter.parse(typeValue);
                                // Whenever parse returns null, the whole read fails and the Flow
                                // carries the IllegalStateException instead of a partial list.
                                if (typeDataModel == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceTypeDataModel', but it was NULL.");
                                }
                                list.add(new RoadsideServiceRequestEntity(id, typeDataModel, cursor.isNull(crashIdIndex) ? null : cursor.getString(crashIdIndex), cursor.getString(extrasIndex)));
                            }
                            return list;
                        } finally {
                            // Closed in finally, including when a row fails conversion.
                            cursor.close();
                        }
                    }
                });
    }

    @Override
    public Object insertAll(List<RoadsideServiceRequestEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // If the insert throws, setTransactionSuccessful is skipped, so every row
                        // of the batch is rolled back. An empty list just commits an empty
                        // transaction.
                        database.beginTransaction();
                        try {
                            insertionAdapter.insert(list);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * No external type converters are declared, because the type column is converted by the
     * CrashStatusLookup field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
