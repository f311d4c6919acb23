/*
 * Room data access for HeartbeatData rows, all through the one RoomDatabase. Suspending reads,
 * deletes and inserts run via CoroutinesRoom.execute with the caller's continuation, and writes
 * pass true so Room runs them in a transaction. store is the blocking insert in an explicit
 * transaction, and insert and storeAll forward to it. The insert and delete adapters and the two
 * prepared delete queries are built once in the constructor and reused by every call.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.utils.JsonObjectConverter;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

public final class HeartbeatDao implements HeartbeatStore2 {
   public final RoomDatabase database;
   public final RecordDeleteBinder deletionAdapter;
   public final HeartbeatDataInsertAdapter insertionAdapter;
   public final DeleteQueryBuilder clearQuery;
   public final DeleteQueryBuilder clearAllQuery;
   public final JsonObjectConverter scratch = new JsonObjectConverter();

   public HeartbeatDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new HeartbeatDataInsertAdapter(this, database);
      this.deletionAdapter = new RecordDeleteBinder(database, 13);
      this.clearQuery = new DeleteQueryBuilder(database, 15);
      this.clearAllQuery = new DeleteQueryBuilder(database, 16);
   }

   @Override
   public final Object getAll(Continuation continuation) {
      // The query takes no arguments. It is handed to the callable, which runs it when execute
      // dispatches the work.
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM HeartbeatData", 0);
      return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new HeartbeatQueryCallable(this, query), continuation);
   }

   @Override
   public final Object getBetween(long limit, long beforeTime, Continuation continuation) {
      // Selects at most limit rows strictly older than beforeTime. For beforeTime 1000 and limit
      // 50, that is up to 50 rows with time_unix_epoch of 999 or less. Arguments bind by
      // placeholder position, so beforeTime goes first.
      RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM HeartbeatData WHERE time_unix_epoch < ? LIMIT ?", 2);
      query.bindLong(1, beforeTime);
      query.bindLong(2, limit);
      return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new HeartbeatDataQuery(this, query), continuation);
   }

   @Override
   public final Object clear(Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // Deletes every heartbeat row in one transaction through the shared statement.
            SupportSQLiteStatement statement = clearAllQuery.acquire();
            try {
               database.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  return kotlin.Unit.INSTANCE;
               } finally {
                  // Ending without setTransactionSuccessful rolls the delete back when
                  // executeUpdateDelete throws.
                  database.endTransaction();
               }
            } finally {
               // The statement goes back to the shared query even when the delete throws, so later
               // clears can acquire it again.
               clearAllQuery.release(statement);
            }
         }
      }, continuation);
   }

   /**
    * Deletes the given rows by id in one transaction.
    */
   public final Object delete(List records, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();
            try {
               // Records are bound to the delete statement one by one. A failure on any of them
               // skips setTransactionSuccessful, so none of the deletions stay.
               deletionAdapter.handleMultiple(records);
               database.setTransactionSuccessful();
               return kotlin.Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public final Object deleteBetween(long start, long end, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new DeleteCallable(start, end, 14, this), continuation);
   }

   @Override
   public final Object insertAll(List records, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new DaoCallable(26, this, records), continuation);
   }

   @Override
   public final void store(HeartbeatData... records) {
      RoomDatabase database = this.database;
      // Room rejects this blocking call when the thread is inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         // All records go in one transaction: either every one is inserted or, on an exception,
         // none is.
         this.insertionAdapter.insert(records);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   /** The blocking insert under the name the heartbeat insertion uses. */
   public final void insert(HeartbeatData... records) {
      store(records);
   }

   /** The blocking insert under the name of the shared store interface. */
   @Override
   public final void storeAll(HeartbeatData... items) {
      store(items);
   }
}
