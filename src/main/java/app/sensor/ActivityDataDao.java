/*
 * Stores and reads ActivityRecognitionData rows through Room. The three suspending methods hand a
 * callable to CoroutinesRoom.execute: insertAll and deleteBetween run inside a transaction, and
 * getBetween runs outside one. storeAll inserts on the calling thread instead. Both insert paths
 * use the one insertion adapter, so they bind rows the same way.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Room-backed store for ActivityRecognitionData rows (table ActivityData). The predictions are
 * kept as JSON text through the shared Gson of the database converters.
 */
public final class ActivityDataDao implements EventStore<ActivityRecognitionData> {
  public final RoomDatabase database;
  public final EntityInsertionAdapter insertionAdapter;
  public final RecordDeleteBinder deletionAdapter;
  public final DeleteQueryBuilder deleteQuery;
  public final EngineLazyHolder converter = new EngineLazyHolder();

  public ActivityDataDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActivityRecognitionData>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose key clashes, and nullif binds an id of 0 as NULL, so a
        // record with id 0 is inserted without an explicit id.
        return "INSERT OR REPLACE INTO `ActivityData` (`tracking_config_version`,`predictions`,`time_unix_epoch`,`tracking_state`,`battery_level`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivityRecognitionData data) {
        statement.bindString(1, data.getVersion());
        // The predictions become one JSON string per row, built by the lazily created shared Gson.
        statement.bindString(2, ((Gson) EngineLazyHolder.engineLazy.getValue()).toJson(data.getPredictions()));
        statement.bindLong(3, data.getTimestampSeconds());
        statement.bindString(4, data.getTrackingState());
        statement.bindDouble(5, data.getBatteryLevel());
        statement.bindLong(6, data.getId());
      }
    };
    this.deletionAdapter = new RecordDeleteBinder(database, 3);
    this.deleteQuery = new DeleteQueryBuilder(database, 3);
  }

  @Override
  public final Object insertAll(List<ActivityRecognitionData> list, Continuation<? super Unit> continuation) {
    // true runs the batch in one transaction, so a failing row rolls back the whole list.
    return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(16, this, list), continuation);
  }

  @Override
  public final Object deleteBetween(long start, long end, Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(start, end, 3, this), continuation);
  }

  @Override
  public final Object getBetween(long limit, long timestamp, Continuation<? super List<ActivityRecognitionData>> continuation) {
    // Up to limit rows with time strictly below timestamp: placeholder 1 is the time, 2 the limit.
    androidx.room.RoomSQLiteQuery query =
        androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ActivityData WHERE time_unix_epoch < ? LIMIT ?", 2);
    query.bindLong(1, timestamp);
    query.bindLong(2, limit);
    // false leaves this read outside a transaction; the CancellationSignal lets Room stop the
    // query when the calling coroutine is cancelled.
    return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ActivityRecognitionQuery(this, query), continuation);
  }

  /** Blocking insert, all rows in one transaction; it must not run inside a suspending one. */
  @Override
  public final void storeAll(ActivityRecognitionData... items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(items);
      // Without this mark, endTransaction rolls back every inserted row.
      this.database.setTransactionSuccessful();
    } finally {
      // Placed in finally, so the transaction ends even when insert throws.
      this.database.endTransaction();
    }
  }
}
