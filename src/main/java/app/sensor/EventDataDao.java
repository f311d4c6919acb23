/*
 * Stores and reads EventData rows through Room. The blocking insert wraps the whole array in one
 * transaction. The suspend methods hand their work to CoroutinesRoom.execute, which runs it away
 * from the caller and resumes the continuation with the result. Inserts and range deletes run
 * inside a transaction, while reads run outside one.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

import kotlin.coroutines.Continuation;

import storage.InsertionAdapter;

import java.util.List;

public final class EventDataDao implements EventStore2 {
    public final DeleteQueryBuilder __deleteAdapterOfEventData;
    public final InsertionAdapter __insertionAdapterOfEventData;
    public final RecordDeleteBinder __preparedStmtOfDeleteBetween;
    public final RoomDatabase __db;
    public final EngineLazyHolder gson = new EngineLazyHolder();

    public EventDataDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEventData = new InsertionAdapter(this, roomDatabase, 8);
        this.__preparedStmtOfDeleteBetween = new RecordDeleteBinder(roomDatabase, 12);
        this.__deleteAdapterOfEventData = new DeleteQueryBuilder(roomDatabase, 14);
    }

    @Override
    public final void insert(EventData... entityArr) {
        // Room raises an error here if the current thread is already inside a suspending
        // transaction, so this blocking path must be called outside one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEventData.insert(entityArr);
            // This is reached only after every row is inserted. If the adapter throws,
            // endTransaction rolls the batch back, so a failed array leaves no partial rows.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Object getBetween(long limit, long timestamp, Continuation continuation) {
        // Selects rows strictly older than timestamp, capped at limit. There is no ORDER BY, so
        // SQLite decides which rows fill the cap.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM EventData WHERE time_unix_epoch < ? LIMIT ?", 2);
        // Binding follows placeholder order, not parameter order: timestamp fills the first ?,
        // limit the second. For example, limit 50 and timestamp 1000 return up to 50 rows whose
        // time is below 1000.
        query.bindLong(1, timestamp);
        query.bindLong(2, limit);
        // false runs the read without a transaction. The CancellationSignal lets a cancelled
        // coroutine abort the running query.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new DaoCallable(27, this, query), continuation);
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DaoCallable(24, this, list), continuation);
    }

    @Override
    public final Object deleteBetween(long start, long end, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteCallable(start, end, 13, this), continuation);
    }

    /** The blocking insert under the name of the shared store interface. */
    @Override
    public final void storeAll(EventData... items) {
        insert(items);
    }
}
