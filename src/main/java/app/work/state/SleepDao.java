/*
 * Each operation builds a callable and hands it to Room's CoroutinesRoom.execute, which runs it
 * off the caller's thread and resumes the given continuation with its result. Each method
 * therefore returns either the suspend marker or the finished value. Writes pass true so they run
 * inside a transaction, while the read passes false together with a CancellationSignal. The
 * statement builders are created once with the DAO and reused by every call.
 */
package app.work.state;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sensor.CollectOnlyPeriodData;
import app.sensor.DaoCallable;
import app.sensor.DeleteCallable;
import app.sensor.DeleteQueryBuilder;
import app.sensor.SensorDataDao;
import app.sensor.SensorEntityInsertAdapter;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the CollectOnlyPeriodData table: the collect-only periods, of which the open one
 * has no end yet (encoded_end_time 0).
 */
public final class SleepDao implements SensorDataDao {
    public final RoomDatabase database;
    public final SensorEntityInsertAdapter insertAdapter;
    public final DeleteQueryBuilder deleteQueryBuilder;
    public final DeleteQueryBuilder clearQuery;

    /**
     * The insert adapter and both builders are bound to this same database, so every statement
     * they prepare runs against it.
     */
    public SleepDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SensorEntityInsertAdapter(database, 5);
        // "UPDATE CollectOnlyPeriodData SET end_time = ?, encoded_end_time = ? WHERE encoded_end_time = 0"
        this.deleteQueryBuilder = new DeleteQueryBuilder(database, 7);
        // "DELETE FROM CollectOnlyPeriodData"
        this.clearQuery = new DeleteQueryBuilder(database, 9);
    }

    @Override
    public Object store(CollectOnlyPeriodData collectOnlyPeriodData, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(14, this, collectOnlyPeriodData), continuation);
    }

    /**
     * The latest period, or null when there is none.
     */
    @Override
    public Object getPeriodData(Continuation continuation) {
        // No arguments are bound. Descending id with LIMIT 1 yields at most one row, the one with
        // the highest id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CollectOnlyPeriodData ORDER BY id DESC LIMIT 1", 0);
        // Runs outside a transaction. Cancelling the calling coroutine fires the signal so the
        // running query can be aborted.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoCallable(20, this, query), continuation);
    }

    /**
     * Closes the open period: end_time and encoded_end_time take the two values.
     */
    @Override
    public Object deleteBetween(long endTime, long encodedEndTime, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(endTime, encodedEndTime, 8, this), continuation);
    }

    @Override
    public Object clear(Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SupportSQLiteStatement statement = clearQuery.acquire();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls back. The exception then reaches the caller's
                    // continuation with no rows removed.
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Released in the outer finally, so the statement returns to its builder even
                    // when the transaction fails.
                    clearQuery.release(statement);
                }
            }
        }, continuation);
    }
}
