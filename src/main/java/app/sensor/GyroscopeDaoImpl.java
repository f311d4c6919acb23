/*
 * Stores and reads gyroscope samples in the Room database given to the constructor. The blocking
 * insert, which storeAll also uses, runs the insert adapter inside one transaction. insertAll,
 * deleteBetween and getBetween each hand a callable to Room's coroutine executor and return its
 * suspend result.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GyroscopeDaoImpl implements GyroscopeDao {
   public final RoomDatabase __db;
   public final SensorEntityInsertAdapter insertAdapter;
   public final DeleteQueryBuilder deleteAdapter;
   public final RecordDeleteBinder updateAdapter;

   public GyroscopeDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.insertAdapter = new SensorEntityInsertAdapter(__db, 0);
      this.deleteAdapter = new DeleteQueryBuilder(__db, 2);
      this.updateAdapter = new RecordDeleteBinder(__db, 2);
   }

   public final void insert(final GyroscopeData... objs) {
      RoomDatabase db = this.__db;
      // The call fails if made from inside a suspending transaction. The batch commits only when
      // every object was inserted; an exception skips setTransactionSuccessful, so endTransaction
      // rolls the whole batch back.
      db.assertNotSuspendingTransaction();
      db.beginTransaction();
      try {
         this.insertAdapter.insert(objs);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public final Object insertAll(final List models, final Continuation continuation) {
      DaoCallable task = new DaoCallable(5, this, models);
      // The true argument makes Room run the callable inside a transaction.
      return androidx.room.CoroutinesRoom.execute(this.__db, true, task, continuation);
   }

   @Override
   public final Object deleteBetween(final long endTimeEpoch, final long limit, final Continuation continuation) {
      DeleteCallable callable = new DeleteCallable(endTimeEpoch, limit, 2, this);
      return androidx.room.CoroutinesRoom.execute(this.__db, true, callable, continuation);
   }

   @Override
   public final Object getBetween(final long limit, final long endTimeEpoch, final Continuation continuation) {
      // Selects at most limit rows whose time_unix_epoch is strictly before endTimeEpoch. The
      // method takes limit first, but binding follows the SQL placeholders, so endTimeEpoch goes
      // to slot 1 and limit to slot 2.
      RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GyroscopeData WHERE time_unix_epoch < ? LIMIT ?", 2);
      _statement.bindLong(1, endTimeEpoch);
      _statement.bindLong(2, limit);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      DaoCallable task = new DaoCallable(7, this, _statement);
      // The read runs outside a transaction, and the cancellation signal lets a cancelled
      // coroutine stop the query.
      return androidx.room.CoroutinesRoom.execute(this.__db, false, _cancellationSignal, task, continuation);
   }

   /** The blocking insert under the name of the shared store interface. */
   @Override
   public final void storeAll(GyroscopeData... items) {
      insert(items);
   }
}
