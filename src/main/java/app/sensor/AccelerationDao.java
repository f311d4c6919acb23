/*
 * Room-backed store for UserAccelerationData rows. The suspending insertAll, deleteBetween and
 * getBetween each wrap their work in a callable and hand it to CoroutinesRoom.execute.
 * insertAllBlocking, also reached through storeAll, writes on the calling thread inside its own
 * transaction. The constructor binds the insert adapter and both shared statements to the same
 * RoomDatabase the callables use.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.List;

public final class AccelerationDao implements UserAccelerationDao {
    public final RoomDatabase database;
    public final SensorEntityInsertAdapter insertAdapter;
    public final RecordDeleteBinder recordDeleteBinder;
    /**
     * Index 1 selects the UserAccelerationData range delete in DeleteQueryBuilder.createQuery.
     */
    public final DeleteQueryBuilder deleteQueryBuilder;

    @Override
    public final Object insertAll(List list, kotlin.coroutines.Continuation continuation) {
        // The true argument makes Room run the callable inside a transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(2, this, list), continuation);
    }

    @Override
    public final Object deleteBetween(final long j, final long j2, kotlin.coroutines.Continuation continuation) {
        final RoomDatabase roomDatabase = this.database;
        return androidx.room.CoroutinesRoom.execute(roomDatabase, true, new DeleteCallable(j, j2, 1, this), continuation);
    }

    public AccelerationDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new SensorEntityInsertAdapter(roomDatabase, 12);
        this.recordDeleteBinder = new RecordDeleteBinder(roomDatabase, 1);
        this.deleteQueryBuilder = new DeleteQueryBuilder(roomDatabase, 1);
    }

    @Override
    public final Object getBetween(long j, long j2, kotlin.coroutines.Continuation continuation) {
        // The second argument becomes the exclusive upper bound on time_unix_epoch and the first
        // becomes the row limit; for example, getBetween(500, 1000) yields at most 500 rows with
        // time below 1000.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM UserAccelerationData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, j2);
        query.bindLong(2, j);
        // A read, so there is no transaction, and the fresh CancellationSignal lets Room cancel
        // the query if the coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoCallable(4, this, query), continuation);
    }

    public final void insertAllBlocking(UserAccelerationData... userAccelerationDataArr) {
        RoomDatabase roomDatabase = this.database;
        // Throws if the calling thread is inside a suspending Room transaction, where a blocking
        // transaction must not start.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(userAccelerationDataArr);
            roomDatabase.setTransactionSuccessful();
        } finally {
            // If insert threw, setTransactionSuccessful never ran, so endTransaction rolls
            // everything back and no partial batch remains.
            roomDatabase.endTransaction();
        }
    }

    /** The blocking insert under the name of the shared store interface. */
    @Override
    public final void storeAll(UserAccelerationData... items) {
        insertAllBlocking(items);
    }
}
