package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Room-backed store for InfractionData rows.
 */
public final class InfractionDataDao implements InfractionDao {
  public final RoomDatabase database;
  public final SensorEntityInsertAdapter insertionAdapter;
  public final RecordDeleteBinder deletionAdapter;
  public final DeleteQueryBuilder deleteQuery;

  public InfractionDataDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new SensorEntityInsertAdapter(database, 3);
    this.deletionAdapter = new RecordDeleteBinder(database, 6);
    this.deleteQuery = new DeleteQueryBuilder(database, 6);
  }

  @Override
  public final Object insertAll(List<InfractionData> list, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(12, this, list), continuation);
  }

  @Override
  public final Object deleteBetween(long start, long end, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(start, end, 6, this), continuation);
  }

  @Override
  public final Object getBetween(long limit, long timestamp, Continuation<? super List<InfractionData>> continuation) {
    // Up to limit rows with time strictly below timestamp: placeholder 1 is the time, 2 the limit.
    androidx.room.RoomSQLiteQuery query =
        androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM InfractionData WHERE time_unix_epoch < ? LIMIT ?", 2);
    query.bindLong(1, timestamp);
    query.bindLong(2, limit);
    return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DaoCallable(15, this, query), continuation);
  }

  @Override
  public final void insert(InfractionData... data) {
    // Blocking insert, all rows in one transaction; it must not run inside a suspending one.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(data);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /** The blocking insert under the name of the shared store interface. */
  @Override
  public final void storeAll(InfractionData... items) {
    insert(items);
  }
}
