/*
 * Reads and writes MagnetometerData rows through Room: one blocking batch insert, plus suspending
 * insert, delete and range-query methods. The blocking path manages its transaction explicitly,
 * while the suspending ones wrap their work in callables run by CoroutinesRoom.
 */
package app.sensor;

import android.os.CancellationSignal;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MagnetometerDao2 implements MagnetometerDao {
    public final RoomDatabase database;
    public final SensorEntityInsertAdapter insertAdapter;
    public final RecordDeleteBinder deleteAdapter;
    public final DeleteQueryBuilder updateAdapter;

    public MagnetometerDao2(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new SensorEntityInsertAdapter(__db, 1);
        this.deleteAdapter = new RecordDeleteBinder(__db, 4);
        this.updateAdapter = new DeleteQueryBuilder(__db, 4);
    }

    @Override
    public final void storeAll(MagnetometerData... magnetometerDataArr) {
        // Rejects a call made from inside a suspending Room transaction before a blocking
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(magnetometerDataArr);
            // If insert throws, this line is skipped and endTransaction rolls back, so either
            // every row in the array is stored or none is.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        DaoCallable callable = new DaoCallable(8, this, list);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteBetween(long limit, long beforeEpoch, Continuation continuation) {
        DeleteCallable callable = new DeleteCallable(limit, beforeEpoch, 4, this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getBetween(long limit, long beforeEpoch, Continuation continuation) {
        // Rows must fall strictly before beforeEpoch, and values are bound in reverse of the
        // parameter order: epoch first, then limit. For example, getBetween(50, 1000) returns at
        // most 50 rows with time_unix_epoch below 1000.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MagnetometerData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, beforeEpoch);
        query.bindLong(2, limit);
        CancellationSignal signal = new CancellationSignal();
        DaoCallable callable = new DaoCallable(10, this, query);
        // false runs this read without a transaction. The cancellation signal lets the query be
        // cut short when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }
}
