/*
 * Room data-access object for SignificantMotionData rows on the injected database. storeAll
 * inserts on the calling thread inside an explicit transaction. The list insert, the range read
 * and the delete suspend and run through CoroutinesRoom; the two writes are transactional and the
 * read can be cancelled.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class SignificantMotionDao implements SignificantMotionStore {
    public final RoomDatabase __db;
    public final SensorEntityInsertAdapter __insertAdapterOfSignificantMotionData;
    public final RecordDeleteBinder __deleteAdapterOfSignificantMotionData;
    public final DeleteQueryBuilder __preparedStmtOfDeleteBetween;

    public SignificantMotionDao(RoomDatabase __db2) {
        this.__db = __db2;
        // The three helpers are created once and share this DAO's database.
        this.__insertAdapterOfSignificantMotionData = new SensorEntityInsertAdapter(this.__db, 8);
        this.__deleteAdapterOfSignificantMotionData = new RecordDeleteBinder(this.__db, 10);
        this.__preparedStmtOfDeleteBetween = new DeleteQueryBuilder(this.__db, 12);
    }

    @Override
    public void storeAll(SignificantMotionData... signMotion) {
        // This throws if it is called from inside a Room suspending transaction, so only call it
        // from plain blocking code.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // A throwing insert skips setTransactionSuccessful, and endTransaction then rolls back
        // every row of the call.
        try {
            this.__insertAdapterOfSignificantMotionData.insert(signMotion);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object insertAll(List<SignificantMotionData> list, Continuation<? super Unit> $completion) {
        // The true flag wraps the insert in a transaction, and the continuation receives the
        // result.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DaoCallable(18, this, list), $completion);
    }

    @Override
    public Object getBetween(long start, long end, Continuation<? super List<SignificantMotionData>> $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SignificantMotionData WHERE time_unix_epoch < ? LIMIT ?", 2);
        _statement.bindLong(1, end);
        _statement.bindLong(2, start);
        // The read is non-transactional. Its CancellationSignal lets Room stop the query when the
        // calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new DaoCallable(22, this, _statement), $completion);
    }

    @Override
    public Object deleteBetween(long start, long end, Continuation $completion) {
        // The delete runs inside a transaction through the suspending path.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteCallable(start, end, 11, this), $completion);
    }
}
