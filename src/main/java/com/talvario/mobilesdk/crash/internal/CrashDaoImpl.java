/*
 * Stores crash records in the Room table crash and reads them back as CrashEntity objects. Writes
 * go through an INSERT OR REPLACE adapter that flattens an entity into ten columns, and three
 * converter fields turn confirmation, escalation state and date-times into stored text or Long
 * values. Readers rebuild entities with the same converters and abort when a required field
 * converts to null. Two queries are exposed as Flows that re-run when the table changes, and a
 * lookup by crashId suspends. Bulk insert, delete-all and replaceAll each run inside one
 * transaction.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talvario.mobilesdk.core.internal.database.SuspendDispatcher;
import com.talvario.mobilesdk.crash.internal.database.model.CrashEntity;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;


public final class CrashDaoImpl implements CrashDao {
    /**
     * Shared by every query and transaction; its invalidation tracking for the crash table drives
     * both Flows.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor so each insertAll reuses the same compiled insert statement.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Maps ConfirmationEntity to and from the text in `confirmed` through toName and fromName.
     */
    private final ServiceTypeConverter confirmationConverter = new ServiceTypeConverter();
    /**
     * Maps CrashEscalationState to and from the text in `crashEscalationStateEntity` through
     * toValue and fromValue.
     */
    private final CrashConfirmationLookup escalationStateConverter = new CrashConfirmationLookup();
    /**
     * Turns each ZonedDateTime column into a Long and back; used for time, pushExpiresAt and
     * accidentStateUpdatedAt.
     */
    private final com.talvario.mobilesdk.crash.internal.database.ZonedDateTimeConverter dateTimeConverter = new com.talvario.mobilesdk.crash.internal.database.ZonedDateTimeConverter();
    /**
     * Holds the compiled DELETE statement that deleteAll acquires and releases on each call.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public CrashDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public final String createQuery() {
                // The column list fixes bind indexes 1 to 10 in bindEntity, so adding or moving a
                // column means changing both places. OR REPLACE makes a row that hits a uniqueness
                // conflict overwrite the existing one instead of failing the insert.
                return "INSERT OR REPLACE INTO `crash` (`crashId`,`confirmed`,`crashEscalationStateEntity`,`time`,`pushExpiresAt`,`correlationId`,`accidentStateUpdatedAt`,`extras`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, Object crashEntity) {
                // Room hands each list element over as Object; anything other than a CrashEntity
                // fails here with ClassCastException.
                bindEntity(supportSQLiteStatement, (CrashEntity) crashEntity);
            }

            public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement supportSQLiteStatement, CrashEntity crashEntity) {
                supportSQLiteStatement.bindString(1, crashEntity.getCrashId());
                // A null name from the converter is stored as SQL NULL. On read, a null from
                // fromName aborts the query, so such a row only reads back if fromName maps a null
                // input to a value.
                String name = getConfirmationConverter(CrashDaoImpl.this).toName(crashEntity.getConfirmed());
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                // Escalation state has no null branch; toValue's result goes straight into column
                // 3.
                supportSQLiteStatement.bindString(3, getEscalationStateConverter(CrashDaoImpl.this).toValue(crashEntity.getCrashEscalationStateEntity()));
                // Example: if the converter turns the time into 1700000000000, that long is bound
                // to column 4. A null result stores NULL, which every reader below rejects for
                // this column.
                Long epochMillis = getDateTimeConverter(CrashDaoImpl.this).toEpochMillis(crashEntity.getTime());
                if (epochMillis == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, epochMillis.longValue());
                }
                // pushExpiresAt may be stored as NULL; readers accept that, and observeAll's query
                // filters on it being NOT NULL.
                Long epochMillis2 = getDateTimeConverter(CrashDaoImpl.this).toEpochMillis(crashEntity.getPushExpiresAt());
                if (epochMillis2 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, epochMillis2.longValue());
                }
                // correlationId is optional text and passes through without conversion.
                if (crashEntity.getCorrelationId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, crashEntity.getCorrelationId());
                }
                // Stored NULL is allowed here on write, but the readers throw on it, as they do
                // for time.
                Long epochMillis3 = getDateTimeConverter(CrashDaoImpl.this).toEpochMillis(crashEntity.getAccidentStateUpdatedAt());
                if (epochMillis3 == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, epochMillis3.longValue());
                }
                supportSQLiteStatement.bindString(8, crashEntity.getExtras());
                // Both coordinates come from one LatLngEntity, so a written row has both columns
                // set or both NULL. The early return skips the two bindNull calls.
                LatLngEntity latLngAlias = crashEntity.getLatLng();
                if (latLngAlias != null) {
                    supportSQLiteStatement.bindDouble(9, latLngAlias.getLatitude());
                    supportSQLiteStatement.bindDouble(10, latLngAlias.getLongitude());
                    return;
                }
                supportSQLiteStatement.bindNull(9);
                supportSQLiteStatement.bindNull(10);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public final String createQuery() {
                return "DELETE FROM crash";
            }
        };
    }

    /**
     * These static accessors let the anonymous adapter and callables below reach the private
     * fields through CrashDaoImpl.this.
     */
    public static ServiceTypeConverter getConfirmationConverter(CrashDaoImpl crashDaoImpl) {
        return crashDaoImpl.confirmationConverter;
    }

    public static CrashConfirmationLookup getEscalationStateConverter(CrashDaoImpl crashDaoImpl) {
        return crashDaoImpl.escalationStateConverter;
    }

    public static com.talvario.mobilesdk.crash.internal.database.ZonedDateTimeConverter getDateTimeConverter(CrashDaoImpl crashDaoImpl) {
        return crashDaoImpl.dateTimeConverter;
    }

    public static RoomDatabase getDatabase(CrashDaoImpl crashDaoImpl) {
        return crashDaoImpl.database;
    }

    public static EntityInsertionAdapter getInsertionAdapter(CrashDaoImpl crashDaoImpl) {
        return crashDaoImpl.insertionAdapter;
    }

    public static SharedSQLiteStatement getDeleteAdapter(CrashDaoImpl crashDaoImpl) {
        return crashDaoImpl.deleteAdapter;
    }

    /**
     * Static bridge that takes the DAO as an explicit argument and forwards to replaceAllDefault.
     */
    public static Object insertAllDefault(CrashDaoImpl crashDaoImpl, List list, Continuation continuation) {
        return crashDaoImpl.replaceAllDefault(list, continuation);
    }

    /**
     * Reports no converters to be supplied from outside; the three this DAO uses are created as
     * fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Runs the interface's default replaceAll body.
    private Object replaceAllDefault(List list, Continuation continuation) {
        return CrashDao.DefaultImpls.replaceAll(this, list, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashDao
    public final Object replaceAll(List<CrashEntity> list, Continuation<? super kotlin.Unit> frame) {
        // withTransaction runs the SuspendDispatcher block, which is given this DAO and the list,
        // inside one database transaction. The call suspends until the block finishes, and
        // everything the block writes commits or rolls back together.
        return RoomDatabaseKt.withTransaction(this.database, new SuspendDispatcher(3, this, list), frame);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashDao
    public final Flow<List<CrashEntity>> observeUnsent() {
        // No placeholders and no ORDER BY: every row is returned, in whatever order SQLite yields
        // them.
        final RoomSQLiteQuery e = RoomSQLiteQuery.acquire("SELECT * FROM crash", 0);
        // createFlow re-runs the callable and emits a fresh list each time Room reports a change
        // to the crash table. false means the read does not open a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"crash"}, new Callable<List<CrashEntity>>() {
            @Override // java.lang.Object
            public final void finalize() {
                // The query object must outlive every re-run of the flow, so it is released only
                // when the callable is finalized, not after each run.
                e.release();
            }

            @Override // java.util.concurrent.Callable
            public final List<CrashEntity> call() {
                Long longParser;
                Long longParser4;
                Long longParser5;
                // The finally below closes this cursor even when mapping a row throws.
                Cursor b0 = DBUtil.query(getDatabase(CrashDaoImpl.this), e, false, null);
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter; a missing column throws before any row is read.
                    int g0 = CursorUtil.getColumnIndexOrThrow(b0, "crashId");
                    int g02 = CursorUtil.getColumnIndexOrThrow(b0, "confirmed");
                    int g03 = CursorUtil.getColumnIndexOrThrow(b0, "crashEscalationStateEntity");
                    int g04 = CursorUtil.getColumnIndexOrThrow(b0, "time");
                    int g05 = CursorUtil.getColumnIndexOrThrow(b0, "pushExpiresAt");
                    int g06 = CursorUtil.getColumnIndexOrThrow(b0, "correlationId");
                    int g07 = CursorUtil.getColumnIndexOrThrow(b0, "accidentStateUpdatedAt");
                    int g08 = CursorUtil.getColumnIndexOrThrow(b0, "extras");
                    int g09 = CursorUtil.getColumnIndexOrThrow(b0, "latitude");
                    int g010 = CursorUtil.getColumnIndexOrThrow(b0, "longitude");
                    // Presized to the row count; an empty table emits an empty list, not null.
                    ArrayList<CrashEntity> arrayList = new ArrayList<>(b0.getCount());
                    while (b0.moveToNext()) {
                        String string = b0.getString(g0);
                        // A NULL `confirmed` reaches fromName as null. Any null result from the
                        // converter throws IllegalStateException, so one bad row fails the whole
                        // emission.
                        String string2 = b0.isNull(g02) ? null : b0.getString(g02);
                        ConfirmationEntity fromName = getConfirmationConverter(CrashDaoImpl.this).fromName(string2);
                        if (fromName == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.CrashConfirmationEntity', but it was NULL.");
                        }
                        // getString is called without an isNull check, so fromValue decides what a
                        // NULL means; a null result throws.
                        CrashEscalationState fromValue = getEscalationStateConverter(CrashDaoImpl.this).fromValue(b0.getString(g03));
                        if (fromValue == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.CrashEscalationStateEntity', but it was NULL.");
                        }
                        // isNull is checked first so SQL NULL reaches the converter as null, not
                        // as whatever getLong returns for NULL.
                        if (b0.isNull(g04)) {
                            longParser4 = null;
                        } else {
                            longParser4 = Long.valueOf(b0.getLong(g04));
                        }
                        ZonedDateTime zonedDateTime = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser4);
                        if (zonedDateTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        if (b0.isNull(g05)) {
                            longParser5 = null;
                        } else {
                            longParser5 = Long.valueOf(b0.getLong(g05));
                        }
                        // Unlike time, a null result here is kept, giving an entity with no push
                        // expiry.
                        ZonedDateTime zonedDateTime2 = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser5);
                        String string3 = b0.isNull(g06) ? null : b0.getString(g06);
                        if (b0.isNull(g07)) {
                            longParser = null;
                        } else {
                            longParser = Long.valueOf(b0.getLong(g07));
                        }
                        // accidentStateUpdatedAt is required on read even though writes may store
                        // NULL for it.
                        ZonedDateTime zonedDateTime3 = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser);
                        if (zonedDateTime3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        String string4 = b0.getString(g08);
                        LatLngEntity latLng;
                        // Location is null only when both columns are NULL. A row with just one
                        // coordinate set still builds a LatLngEntity from both columns.
                        if (b0.isNull(g09) && b0.isNull(g010)) {
                            latLng = null;
                        } else {
                            latLng = new LatLngEntity(b0.getDouble(g09), b0.getDouble(g010));
                        }
                        // Argument order differs from column order: the location comes third and
                        // the escalation state fourth, so this sequence must match CrashEntity's
                        // constructor.
                        arrayList.add(new CrashEntity(string, fromName, latLng, fromValue, zonedDateTime, zonedDateTime2, string3, zonedDateTime3, string4));
                    }
                    return arrayList;
                } finally {
                    b0.close();
                }
            }
        });
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashDao
    public final Object insertAll(final List<CrashEntity> list, Continuation<? super kotlin.Unit> frame) {
        // true runs on Room's transaction executor. The explicit transaction inside makes the
        // whole list commit together or not at all.
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public final kotlin.Unit call() {
                getDatabase(CrashDaoImpl.this).beginTransaction();
                try {
                    // Inserts the elements in list order. Under OR REPLACE, a later element that
                    // conflicts with an earlier one in the same call overwrites it. An empty list
                    // commits an empty transaction.
                    getInsertionAdapter(CrashDaoImpl.this).insert(list);
                    getDatabase(CrashDaoImpl.this).setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    getDatabase(CrashDaoImpl.this).endTransaction();
                }
            }
        }, frame);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashDao
    public final Object findById(String str, Continuation<? super CrashEntity> frame) {
        // One placeholder, bound to the requested crashId before the query is handed to Room.
        final RoomSQLiteQuery e = RoomSQLiteQuery.acquire("SELECT * FROM crash WHERE crashId = ?", 1);
        e.bindString(1, str);
        // The CancellationSignal lets Room cancel the running query when the calling coroutine is
        // cancelled; false means no transaction.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<CrashEntity>() {
            @Override // java.util.concurrent.Callable
            public final CrashEntity call() {
                CrashEntity crashEntity;
                Long longParser;
                Long longParser2;
                Long longParser3;
                Cursor b0 = DBUtil.query(getDatabase(CrashDaoImpl.this), e, false, null);
                try {
                    int g0 = CursorUtil.getColumnIndexOrThrow(b0, "crashId");
                    int g02 = CursorUtil.getColumnIndexOrThrow(b0, "confirmed");
                    int g03 = CursorUtil.getColumnIndexOrThrow(b0, "crashEscalationStateEntity");
                    int g04 = CursorUtil.getColumnIndexOrThrow(b0, "time");
                    int g05 = CursorUtil.getColumnIndexOrThrow(b0, "pushExpiresAt");
                    int g06 = CursorUtil.getColumnIndexOrThrow(b0, "correlationId");
                    int g07 = CursorUtil.getColumnIndexOrThrow(b0, "accidentStateUpdatedAt");
                    int g08 = CursorUtil.getColumnIndexOrThrow(b0, "extras");
                    int g09 = CursorUtil.getColumnIndexOrThrow(b0, "latitude");
                    int g010 = CursorUtil.getColumnIndexOrThrow(b0, "longitude");
                    // Only the first matching row is mapped; when nothing matches, null is
                    // returned.
                    if (b0.moveToFirst()) {
                        String string = b0.getString(g0);
                        String string2 = b0.isNull(g02) ? null : b0.getString(g02);
                        ConfirmationEntity fromName = getConfirmationConverter(CrashDaoImpl.this).fromName(string2);
                        if (fromName == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.CrashConfirmationEntity', but it was NULL.");
                        }
                        CrashEscalationState fromValue = getEscalationStateConverter(CrashDaoImpl.this).fromValue(b0.getString(g03));
                        if (fromValue == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.CrashEscalationStateEntity', but it was NULL.");
                        }
                        if (b0.isNull(g04)) {
                            longParser = null;
                        } else {
                            longParser = Long.valueOf(b0.getLong(g04));
                        }
                        ZonedDateTime zonedDateTime = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser);
                        if (zonedDateTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        if (b0.isNull(g05)) {
                            longParser2 = null;
                        } else {
                            longParser2 = Long.valueOf(b0.getLong(g05));
                        }
                        ZonedDateTime zonedDateTime2 = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser2);
                        String string3 = b0.isNull(g06) ? null : b0.getString(g06);
                        if (b0.isNull(g07)) {
                            longParser3 = null;
                        } else {
                            longParser3 = Long.valueOf(b0.getLong(g07));
                        }
                        ZonedDateTime zonedDateTime3 = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser3);
                        if (zonedDateTime3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        String string4 = b0.getString(g08);
                        LatLngEntity latLng = null;
                        // Same rule as the flow readers, written as a negation. Example: latitude
                        // NULL and longitude 13.4 still builds a LatLngEntity.
                        if (!b0.isNull(g09) || !b0.isNull(g010)) {
                            latLng = new LatLngEntity(b0.getDouble(g09), b0.getDouble(g010));
                        }
                        crashEntity = new CrashEntity(string, fromName, latLng, fromValue, zonedDateTime, zonedDateTime2, string3, zonedDateTime3, string4);
                    } else {
                        crashEntity = null;
                    }
                    return crashEntity;
                } finally {
                    b0.close();
                    // Released right after the single run, since this query object is never
                    // reused.
                    e.release();
                }
            }
        }, frame);
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashDao
    public final Flow<List<CrashEntity>> observeAll() {
        // Keeps rows where at least one coordinate is NULL, the stored escalation text is 'TRIAGE'
        // and pushExpiresAt is set, sorted by the stored time value with the largest first.
        // Example: a TRIAGE row with both coordinates and an expiry is excluded, and the same row
        // with latitude NULL is included. The match depends on toValue writing exactly TRIAGE for
        // the intended state.
        final RoomSQLiteQuery e = RoomSQLiteQuery.acquire("SELECT * FROM crash WHERE (latitude is NULL OR longitude is NULL)AND crashEscalationStateEntity is 'TRIAGE' AND pushExpiresAt is NOT NULL ORDER BY time DESC", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"crash"}, new Callable<List<CrashEntity>>() {
            @Override // java.lang.Object
            public final void finalize() {
                // Released only on finalize, because the flow may run this query again after any
                // table change.
                e.release();
            }

            @Override // java.util.concurrent.Callable
            public final List<CrashEntity> call() {
                Long longParser;
                Long longParser4;
                Long longParser5;
                Cursor b0 = DBUtil.query(getDatabase(CrashDaoImpl.this), e, false, null);
                try {
                    int g0 = CursorUtil.getColumnIndexOrThrow(b0, "crashId");
                    int g02 = CursorUtil.getColumnIndexOrThrow(b0, "confirmed");
                    int g03 = CursorUtil.getColumnIndexOrThrow(b0, "crashEscalationStateEntity");
                    int g04 = CursorUtil.getColumnIndexOrThrow(b0, "time");
                    int g05 = CursorUtil.getColumnIndexOrThrow(b0, "pushExpiresAt");
                    int g06 = CursorUtil.getColumnIndexOrThrow(b0, "correlationId");
                    int g07 = CursorUtil.getColumnIndexOrThrow(b0, "accidentStateUpdatedAt");
                    int g08 = CursorUtil.getColumnIndexOrThrow(b0, "extras");
                    int g09 = CursorUtil.getColumnIndexOrThrow(b0, "latitude");
                    int g010 = CursorUtil.getColumnIndexOrThrow(b0, "longitude");
                    ArrayList<CrashEntity> arrayList = new ArrayList<>(b0.getCount());
                    while (b0.moveToNext()) {
                        String string = b0.getString(g0);
                        String string2 = b0.isNull(g02) ? null : b0.getString(g02);
                        ConfirmationEntity fromName = getConfirmationConverter(CrashDaoImpl.this).fromName(string2);
                        if (fromName == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.CrashConfirmationEntity', but it was NULL.");
                        }
                        CrashEscalationState fromValue = getEscalationStateConverter(CrashDaoImpl.this).fromValue(b0.getString(g03));
                        if (fromValue == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.talvario.mobilesdk.crash.internal.database.model.CrashEscalationStateEntity', but it was NULL.");
                        }
                        if (b0.isNull(g04)) {
                            longParser4 = null;
                        } else {
                            longParser4 = Long.valueOf(b0.getLong(g04));
                        }
                        ZonedDateTime zonedDateTime = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser4);
                        if (zonedDateTime == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        if (b0.isNull(g05)) {
                            longParser5 = null;
                        } else {
                            longParser5 = Long.valueOf(b0.getLong(g05));
                        }
                        ZonedDateTime zonedDateTime2 = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser5);
                        String string3 = b0.isNull(g06) ? null : b0.getString(g06);
                        if (b0.isNull(g07)) {
                            longParser = null;
                        } else {
                            longParser = Long.valueOf(b0.getLong(g07));
                        }
                        // Rows that pass the WHERE clause can still throw here if
                        // accidentStateUpdatedAt is NULL.
                        ZonedDateTime zonedDateTime3 = getDateTimeConverter(CrashDaoImpl.this).toZonedDateTime(longParser);
                        if (zonedDateTime3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                        }
                        String string4 = b0.getString(g08);
                        LatLngEntity latLng;
                        // The WHERE clause admits rows with only one NULL coordinate, and those
                        // reach the else branch and get a LatLngEntity.
                        if (b0.isNull(g09) && b0.isNull(g010)) {
                            latLng = null;
                        } else {
                            latLng = new LatLngEntity(b0.getDouble(g09), b0.getDouble(g010));
                        }
                        arrayList.add(new CrashEntity(string, fromName, latLng, fromValue, zonedDateTime, zonedDateTime2, string3, zonedDateTime3, string4));
                    }
                    return arrayList;
                } finally {
                    b0.close();
                }
            }
        });
    }

    @Override // com.talvario.mobilesdk.crash.internal.CrashDao
    public final Object deleteAll(Continuation<? super kotlin.Unit> frame) {
        // true runs the callable on Room's transaction executor; the callable still opens its own
        // transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public final kotlin.Unit call() {
                // The shared statement goes back to its holder in the outer finally, even if the
                // transaction throws.
                androidx.sqlite.db.SupportSQLiteStatement acquire = getDeleteAdapter(CrashDaoImpl.this).acquire();
                kotlin.Unit result;
                try {
                    getDatabase(CrashDaoImpl.this).beginTransaction();
                    try {
                        // Removes every row in crash whatever its state; the affected-row count is
                        // ignored.
                        acquire.executeUpdateDelete();
                        // Marking success before endTransaction commits the delete. If the delete
                        // throws, this step is skipped and endTransaction rolls back.
                        getDatabase(CrashDaoImpl.this).setTransactionSuccessful();
                        result = kotlin.Unit.INSTANCE;
                    } finally {
                        getDatabase(CrashDaoImpl.this).endTransaction();
                    }
                } finally {
                    getDeleteAdapter(CrashDaoImpl.this).release(acquire);
                }
                return result;
            }
        }, frame);
    }
}
