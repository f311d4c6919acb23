/*
 * Room-backed store for LocationData rows. Inserts run either directly inside a manual transaction
 * or as suspending work through CoroutinesRoom, deletes run through a callable built with the time
 * bounds, and reads select rows older than a cutoff with a row cap. All work goes through the one
 * RoomDatabase passed in.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocationDataDao2 implements LocationDataDao {
    public final DeleteQueryBuilder __deleteQueryBuilder;
    public final RoomDatabase __db;
    public final RecordDeleteBinder __deleteStatementBinder;
    public final SensorEntityInsertAdapter __insertAdapter;

    public LocationDataDao2(final RoomDatabase db) {
        super();
        this.__db = db;
        this.__insertAdapter = new SensorEntityInsertAdapter(db, 4);
        this.__deleteStatementBinder = new RecordDeleteBinder(db, 7);
        this.__deleteQueryBuilder = new DeleteQueryBuilder(db, 8);
    }

    @Override
    public void storeAll(final LocationData... array) {
        final RoomDatabase db = this.__db;
        // Room rejects this call when made from within a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.__insertAdapter.insert(array);
            // If insert throws, this is skipped and endTransaction rolls the whole batch back, so
            // either every row lands or none does.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object insertAll(final List<LocationData> list, final Continuation<? super Unit> continuation) {
        final DaoCallable callable = new DaoCallable(13, this, list);
        // The true flag runs the callable inside a transaction through Room's coroutine support.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public Object deleteBetween(final long start, final long end, final Continuation<? super Unit> continuation) {
        final DeleteCallable callable = new DeleteCallable(start, end, 7, this);
        return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public Object getBetween(final long limit, final long before, final Continuation<? super List<LocationData>> continuation) {
        // Note the argument order, limit then before: getBetween(50, 1000) binds 1000 to the time
        // placeholder and 50 to LIMIT, returning at most 50 rows with time before 1000.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM LocationData WHERE time_unix_epoch < ? LIMIT ?", 2);
        acquire.bindLong(1, before);
        acquire.bindLong(2, limit);
        final CancellationSignal signal = new CancellationSignal();
        final DaoCallable callable = new DaoCallable(19, this, acquire);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }
}
