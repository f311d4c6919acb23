/*
 * Stores and reads accelerometer rows through Room. The blocking batch insert runs in an explicit
 * transaction. The suspending variants go through CoroutinesRoom, with reads outside a transaction
 * and writes inside one. The constructor builds three adapters bound to the same database. The
 * suspending methods hand their work to callables that receive this object, so those callables
 * reach the database and adapters through it.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class AccelerometerDao2 implements AccelerometerDao {
    public final RoomDatabase database;
    public final SensorEntityInsertAdapter insertAdapter;
    public final RecordDeleteBinder updateAdapter;
    public final DeleteQueryBuilder deleteAdapter;

    @Override
    public final void insertAll(AccelerometerData... data) {
        // Room throws here if the calling thread is inside a suspending transaction, so blocking
        // and coroutine transactions are never mixed on one thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and the finally block ends the
            // transaction without it, so the whole batch is rolled back rather than partly
            // written.
            this.insertAdapter.insert(data);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public AccelerometerDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SensorEntityInsertAdapter(roomDatabase, 6);
        this.updateAdapter = new RecordDeleteBinder(roomDatabase, 8);
        this.deleteAdapter = new DeleteQueryBuilder(roomDatabase, 10);
    }

    @Override
    public final Object getBetween(long j, long j2, Continuation continuation) {
        // Placeholder 1 is the time bound, taken from j2, and placeholder 2 is the row LIMIT,
        // taken from j. For example, getBetween(100, 5000) asks for up to 100 rows with
        // time_unix_epoch below 5000.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM AccelerometerData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, j2);
        query.bindLong(2, j);
        // The CancellationSignal lets Room abort the running query when the calling coroutine is
        // cancelled. Passing false runs the read outside a transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new CursorCallable(this, query, 0), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        // SQL min over an empty table yields one row holding NULL, not zero rows.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT min(id) FROM AccelerometerData", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new CursorCallable(this, query, 1), continuation);
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        // Passing true makes Room wrap the list insert in a transaction, so a failure part way
        // leaves no rows from this call.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(6, this, list), continuation);
    }

    @Override
    public final Object deleteBetween(long j, long j2, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(j, j2, 9, this), continuation);
    }

    /** The blocking insert under the name of the shared store interface. */
    @Override
    public final void storeAll(AccelerometerData... items) {
        insertAll(items);
    }
}
