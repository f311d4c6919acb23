/*
 * Room implementation of RoadsideDao for the roadside_available_services table, whose columns are
 * id and name. Names pass through a CrashStatusLookup: they are serialized on insert and parsed to
 * RoadsideServiceTypeDataModel on read. Writes run on Room's coroutine executor inside
 * transactions. observeAvailableServices returns a Flow that re-queries whenever Room reports the
 * table changed.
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

import com.talvario.mobilesdk.core.internal.database.SuspendDispatcher;
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RoadsideServiceDao implements RoadsideDao {
    /**
     * Converts names between RoadsideServiceTypeDataModel and their stored string, for both writes
     * and reads.
     */
    private final CrashStatusLookup converter = new CrashStatusLookup();
    private final RoomDatabase database;
    /**
     * One adapter serves every insert, binding each entity's id and serialized name.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Compiled once and reused; each acquire must be matched by a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public RoadsideServiceDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RoadsideServiceEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row that conflicts on a unique key overwrite the old one.
                // nullif stores a bound id of 0 as NULL, so SQLite picks the key when id is the
                // integer primary key.
                return "INSERT OR REPLACE INTO `roadside_available_services` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RoadsideServiceEntity entity) {
                statement.bindLong(1, entity.getId());
                // A null serialize result is written as SQL NULL.
                String serialize = RoadsideServiceDao.getConverter(RoadsideServiceDao.this).serialize(entity.getName());
                if (serialize == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, serialize);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM roadside_available_services";
            }
        };
    }

    // Lets the transaction block, built outside this class, reach the interface's default implementation.
    public static Object insertAllDefault(RoadsideServiceDao dao, List list, Continuation continuation) {
        return dao.replaceAvailableServicesDefault(list, continuation);
    }

    /**
     * Empty: no type converters need to be supplied from outside this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Forwards to the interface's default replace logic. Code outside the class reaches it through
     * insertAllDefault.
     */
    private Object replaceAvailableServicesDefault(List list, Continuation continuation) {
        return RoadsideDao.DefaultImpls.replaceAvailableServices(this, list, continuation);
    }

    @Override
    public Object deleteAllAvailableServices(Continuation<? super Unit> continuation) {
        // The true flag runs this on Room's transaction executor, and the caller suspends until it
        // completes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement acquire = RoadsideServiceDao.getDeleteAllStatement(RoadsideServiceDao.this).acquire();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the delete back.
                    RoadsideServiceDao.getDatabase(RoadsideServiceDao.this).beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoadsideServiceDao.getDatabase(RoadsideServiceDao.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RoadsideServiceDao.getDatabase(RoadsideServiceDao.this).endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally returns the shared statement for reuse even
                    // when the transaction fails.
                    RoadsideServiceDao.getDeleteAllStatement(RoadsideServiceDao.this).release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAvailableServices(List<RoadsideServiceEntity> list, Continuation<? super Unit> continuation) {
        // withTransaction runs the SuspendDispatcher block, which is given this DAO and the list,
        // in one transaction. Its writes therefore commit together or not at all.
        return RoomDatabaseKt.withTransaction(this.database, new SuspendDispatcher(4, this, list), continuation);
    }

    @Override
    public Flow observeAvailableServices() {
        // GROUP BY name returns one row per distinct stored name. If rows 1 and 2 hold the same
        // name, one entity comes back, and SQLite picks which id it carries.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM roadside_available_services GROUP BY name", 0);
        // Room re-runs call and emits a fresh list each time roadside_available_services is
        // invalidated, for as long as the Flow is collected.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"roadside_available_services"}, new Callable<List<RoadsideServiceEntity>>() {
            @Override
            protected void finalize() {
                // The query is reused for every emission, so it goes back to Room's pool only when
                // this callable is garbage-collected.
                acquire.release();
            }

            @Override
            public final List<RoadsideServiceEntity> call() {
                Cursor query = DBUtil.query(RoadsideServiceDao.getDatabase(RoadsideServiceDao.this), acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    ArrayList<RoadsideServiceEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndexOrThrow);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        // A NULL name column reaches parse as null. Any row for which parse yields
                        // null aborts the whole read.
                        RoadsideServiceTypeDataModel parse = RoadsideServiceDao.getConverter(RoadsideServiceDao.this).parse(string);
                        if (parse != null) {
                            arrayList.add(new RoadsideServiceEntity(j, parse));
                        } else {
                            // The exception reaches the Flow's collector in place of a list.
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceTypeDataModel', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Object insertAvailableServices(final List<RoadsideServiceEntity> list, Continuation<? super Unit> continuation) {
        // The list is inserted in one transaction, so a failure partway leaves none of it stored.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                RoadsideServiceDao.getDatabase(RoadsideServiceDao.this).beginTransaction();
                try {
                    RoadsideServiceDao.getInsertionAdapter(RoadsideServiceDao.this).insert(list);
                    RoadsideServiceDao.getDatabase(RoadsideServiceDao.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoadsideServiceDao.getDatabase(RoadsideServiceDao.this).endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Static accessors the anonymous callbacks use to reach this DAO's fields.
     */
    public static CrashStatusLookup getConverter(RoadsideServiceDao dao) {
        return dao.converter;
    }

    public static RoomDatabase getDatabase(RoadsideServiceDao dao) {
        return dao.database;
    }

    public static SharedSQLiteStatement getDeleteAllStatement(RoadsideServiceDao dao) {
        return dao.deleteAllStatement;
    }

    public static EntityInsertionAdapter getInsertionAdapter(RoadsideServiceDao dao) {
        return dao.insertionAdapter;
    }
}
