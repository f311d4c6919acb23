/*
 * Room data access for StateData rows. It offers a blocking bulk insert inside an explicit
 * transaction, plus a suspending insert, a time-bounded select and a range delete, which run
 * through CoroutinesRoom. The helper objects made in the constructor all share the one database.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class StateDataDao implements StateDataStore {
    public final RoomDatabase database;
    public final SensorEntityInsertAdapter insertAdapter;
    public final RecordDeleteBinder deleteBinder;
    public final DeleteQueryBuilder deleteQueryBuilder;

    public StateDataDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SensorEntityInsertAdapter(database, 11);
        this.deleteBinder = new RecordDeleteBinder(database, 0);
        this.deleteQueryBuilder = new DeleteQueryBuilder(database, 0);
    }

    @Override
    public final void storeAll(StateData... data) {
        // Room throws here if this is called from inside a suspending transaction, so the blocking
        // path stays apart from the coroutine path.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(data);
            // Marking the transaction successful before endTransaction commits it; if insert
            // throws, the finally block ends the transaction unmarked and Room rolls it back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(1, this, list), continuation);
    }

    @Override
    public final Object getBetween(long limit, long beforeTime, Continuation continuation) {
        // Selects at most limit rows strictly older than beforeTime. Bind indices start at 1, so 1
        // is the time and 2 the limit, e.g. limit 50 with beforeTime 1000 returns up to 50 rows
        // whose time is below 1000.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StateData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, beforeTime);
        query.bindLong(2, limit);
        // false marks a read that runs outside a transaction; the CancellationSignal lets the
        // query be cancelled along with its coroutine.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoCallable(3, this, query), continuation);
    }

    @Override
    public final Object deleteBetween(long start, long end, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(start, end, 0, this), continuation);
    }
}
