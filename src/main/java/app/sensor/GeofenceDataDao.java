/*
 * Room access for geofence rows: the suspending insert and delete run through CoroutinesRoom
 * inside a transaction, the bounded read runs outside one with a cancellation signal, and the
 * blocking insert opens its own transaction on the calling thread. The suspending work items are
 * DaoCallable and DeleteCallable instances, each given this object.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class GeofenceDataDao implements GeofenceDao2 {
  public final RoomDatabase database;
  public final SensorEntityInsertAdapter insertionAdapter;
  public final RecordDeleteBinder deletionAdapter;
  public final DeleteQueryBuilder updateAdapter;

  public GeofenceDataDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new SensorEntityInsertAdapter(database, 2);
    this.deletionAdapter = new RecordDeleteBinder(database, 5);
    this.updateAdapter = new DeleteQueryBuilder(database, 5);
  }

  @Override
  public final Object insertAll(List<GeofenceData> configs, Continuation<? super Unit> continuation) {
    DaoCallable daoCallable = new DaoCallable(9, this, configs);
    return androidx.room.CoroutinesRoom.execute(this.database, true, daoCallable, continuation);
  }

  @Override
  public final Object deleteBetween(long startSec, long endSec, Continuation<? super Unit> continuation) {
    DeleteCallable params = new DeleteCallable(startSec, endSec, 5, this);
    return androidx.room.CoroutinesRoom.execute(this.database, true, params, continuation);
  }

  @Override
  public final Object getBetween(long maxLimit, long endSec, Continuation<? super List<GeofenceData>> continuation) {
    androidx.room.RoomSQLiteQuery query =
        androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GeofenceData WHERE time_unix_epoch < ? LIMIT ?", 2);
    // Placeholders are 1-based and bound in query order: endSec=1000 with maxLimit=50 returns at
    // most 50 rows whose time_unix_epoch is below 1000.
    query.bindLong(1, endSec);
    query.bindLong(2, maxLimit);
    CancellationSignal cancel = new CancellationSignal();
    DaoCallable daoCallable = new DaoCallable(11, this, query);
    return androidx.room.CoroutinesRoom.execute(this.database, false, cancel, daoCallable, continuation);
  }

  @Override
  public final void insertAll(GeofenceData... data) {
    // Rejects calls made from inside a suspending Room transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();

    try {
      this.insertionAdapter.insert(data);
      // Reached only when every row was inserted; if the adapter throws, endTransaction rolls all
      // the rows back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /** The blocking insert under the name of the shared store interface. */
  @Override
  public final void storeAll(GeofenceData... items) {
    // Gets the same transaction and rollback as the blocking insert above.
    insertAll(items);
  }
}
