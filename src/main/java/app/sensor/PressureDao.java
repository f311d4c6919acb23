/*
 * Room access for PressureData rows: a direct transactional batch insert, a suspending insert and
 * a range delete through CoroutinesRoom, and a capped query for rows older than a time. It holds
 * no state beyond the database and three helpers built from it in the constructor.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PressureDao implements PressureDataDao {

    public final RoomDatabase __db;
    public final SensorEntityInsertAdapter __insertAdapter;
    public final RecordDeleteBinder __deleteStatementBinder;
    public final DeleteQueryBuilder __deleteQueryBuilder;

    public PressureDao(final RoomDatabase db) {
        super();
        this.__db = db;
        this.__insertAdapter = new SensorEntityInsertAdapter(db, 7);
        this.__deleteStatementBinder = new RecordDeleteBinder(db, 9);
        this.__deleteQueryBuilder = new DeleteQueryBuilder(db, 11);
    }

    @Override
    public void storeAll(final PressureData... array) {
        final RoomDatabase db = this.__db;
        // Must be called from a thread not already inside a suspending Room transaction; Room
        // checks that here.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // An exception from insert skips setTransactionSuccessful, so the finally block's
            // endTransaction discards every row of the batch.
            this.__insertAdapter.insert(array);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Object insertAll(final List<PressureData> list, final Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DaoCallable(17, this, list), continuation);
    }

    @Override
    public Object deleteBetween(final long start, final long end, final Continuation<? super Unit> continuation) {
        // Runs as one transaction; start and end are passed into the callable unchanged.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteCallable(start, end, 10, this), continuation);
    }

    @Override
    public Object getBetween(final long limit, final long before, final Continuation<? super List<PressureData>> continuation) {
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM PressureData WHERE time_unix_epoch < ? LIMIT ?", 2);
        acquire.bindLong(1, before);
        acquire.bindLong(2, limit);
        final CancellationSignal signal = new CancellationSignal();
        // Runs outside a transaction; the signal lets Room cancel the query if the calling
        // coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, new DaoCallable(21, this, acquire), continuation);
    }
}
