/*
 * Room data-access object for GravityData rows, with every operation running against the single
 * RoomDatabase passed in. The blocking insert runs in an explicit transaction on the calling
 * thread. The suspending insert, the range read and the delete go through CoroutinesRoom and hand
 * their result back through the continuation. Both writes run inside a transaction, while the read
 * does not and can be cancelled. storeAll exposes the blocking insert under the shared store
 * interface.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GravityDao implements GravityDao2 {
    public final RoomDatabase __db;
    public final SensorEntityInsertAdapter __insertAdapterOfGravityData;
    public final RecordDeleteBinder __deleteAdapterOfGravityData;
    public final DeleteQueryBuilder __preparedStmtOfDeleteBetween;

    public GravityDao(RoomDatabase __db2) {
        this.__db = __db2;
        // Each helper is built once per DAO and bound to the same database as the DAO.
        this.__insertAdapterOfGravityData = new SensorEntityInsertAdapter(this.__db, 9);
        this.__deleteAdapterOfGravityData = new RecordDeleteBinder(this.__db, 11);
        this.__preparedStmtOfDeleteBetween = new DeleteQueryBuilder(this.__db, 13);
    }

    @Override
    public void insertAll(GravityData... gravity) {
        // Room rejects a blocking call made from inside a suspending transaction, so this overload
        // must not be called from one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the batch back, so either all items are written or none are.
        try {
            this.__insertAdapterOfGravityData.insert(gravity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object insertAll(List<GravityData> list, Continuation<? super Unit> $completion) {
        // Passing true makes Room run the callable inside a transaction. The caller gets
        // COROUTINE_SUSPENDED while the work is pending, and the result arrives through the
        // continuation.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DaoCallable(23, this, list), $completion);
    }

    @Override
    public Object getBetween(long start, long end, Continuation<? super List<GravityData>> $completion) {
        // The query is acquired with two arguments, one for each placeholder bound below.
        RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GravityData WHERE time_unix_epoch < ? LIMIT ?", 2);
        _statement.bindLong(1, end);
        _statement.bindLong(2, start);
        // Passing false runs the read outside a transaction. The CancellationSignal lets a
        // cancelled coroutine abort the running query.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new DaoCallable(25, this, _statement), $completion);
    }

    @Override
    public Object deleteBetween(long start, long end, Continuation $completion) {
        // The delete receives both bounds and runs inside a transaction, like the inserts.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteCallable(start, end, 12, this), $completion);
    }

    /** The blocking insert under the name of the shared store interface. */
    @Override
    public final void storeAll(GravityData... items) {
        insertAll(items);
    }
}
