/*
 * Room data access for the QuaternionData table. insertAll, deleteBetween and getBetween are
 * suspend-style and run their work through CoroutinesRoom.execute on the given database, and the
 * first two of them run inside a transaction. storeAll instead inserts on the calling thread in
 * its own blocking transaction. The adapters are built once in the constructor and shared by every
 * call.
 */
package app.sensor;

import android.os.CancellationSignal;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

import java.util.List;

public final class QuaternionDao implements QuaternionDao2 {
    public final RecordDeleteBinder deleteAdapter;
    public final androidx.room.RoomDatabase database;
    public final SensorEntityInsertAdapter insertAdapter;
    public final DeleteQueryBuilder updateAdapter;

    @Override
    public Object insertAll(List items, kotlin.coroutines.Continuation continuation) {
        DaoCallable callable = new DaoCallable(28, this, items);
        // true makes Room wrap the insert in a transaction, so a list that fails part way writes
        // no rows.
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public Object deleteBetween(long start, long end, kotlin.coroutines.Continuation continuation) {
        DeleteCallable callable = new DeleteCallable(start, end, 15, this);
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public QuaternionDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SensorEntityInsertAdapter(database, 10);
        this.deleteAdapter = new RecordDeleteBinder(database, 14);
        this.updateAdapter = new DeleteQueryBuilder(database, 17);
    }

    @Override
    public Object getBetween(long limit, long offset, kotlin.coroutines.Continuation continuation) {
        // The offset argument becomes the exclusive upper bound on time_unix_epoch, and limit caps
        // the row count; getBetween(100, 5000) returns at most 100 rows with time below 5000.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM QuaternionData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, offset);
        query.bindLong(2, limit);
        CancellationSignal signal = new CancellationSignal();
        DaoCallable callable = new DaoCallable(0, this, query);
        return androidx.room.CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public void storeAll(QuaternionData... entities) {
        // Room throws here when this is called inside a suspending transaction's coroutine
        // context.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entities);
            // Without this mark, endTransaction rolls the inserts back, and that is what happens
            // when insert throws.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
