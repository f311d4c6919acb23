package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

import app.tasks.IndexedCallable;
import kotlin.coroutines.Continuation;

public final class HeartbeatDao implements HeartbeatStore2 {
   public final RoomDatabase database;
   public final RecordDeleteBinder deletionAdapter;
   public final HeartbeatDataInsertAdapter insertionAdapter;
   public final DeleteQueryBuilder clearQuery;
   public final DeleteQueryBuilder clearAllQuery;
   public final JsonHolder scratch = new JsonHolder();

   public HeartbeatDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new HeartbeatDataInsertAdapter(this, database);
      this.deletionAdapter = new RecordDeleteBinder(database, 13);
      this.clearQuery = new DeleteQueryBuilder(database, 15);
      this.clearAllQuery = new DeleteQueryBuilder(database, 16);
   }

   @Override
   public final Object getAll(Continuation continuation) {
      // The argument count given to RoomSQLiteQuery.e must match the number of placeholders in the
      // SQL: 0 here, 2 in getBetween.
      RoomSQLiteQuery query = RoomSQLiteQuery.e(0, "SELECT * FROM HeartbeatData");
      return androidx.room.d_2.c(this.database, new CancellationSignal(), new HeartbeatDataListQuery(this, query), continuation);
   }

   /**
    * The SQL lists the time placeholder before the limit, so beforeTime binds to index 1 and limit
    * to 2, the reverse of the parameter order. The time match is strictly less-than.
    */
   @Override
   public final Object getBetween(long limit, long beforeTime, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.e(2, "SELECT * FROM HeartbeatData WHERE time_unix_epoch < ? LIMIT ?");
      query.bindLong(1, beforeTime);
      query.bindLong(2, limit);
      return androidx.room.d_2.c(this.database, new CancellationSignal(), new HeartbeatDataQuery(this, query), continuation);
   }

   @Override
   public final Object clear(Continuation continuation) {
      return androidx.room.d_2.d(this.database, new IndexedCallable(2, this), continuation);
   }

   @Override
   public final Object deleteBetween(long start, long end, Continuation continuation) {
      return androidx.room.d_2.d(this.database, new DeleteCallable(start, end, 14, this), continuation);
   }

   @Override
   public final Object insertAll(List records, Continuation continuation) {
      return androidx.room.d_2.d(this.database, new DaoCallable(26, this, records), continuation);
   }

   /**
    * Blocking insert. It must not run inside a suspending transaction, as the assert enforces.
    */
   @Override
   public final void store(HeartbeatData... records) {
      RoomDatabase database = this.database;
      database.assertNotSuspendingTransaction();
      // All records go in one transaction. If insert throws, endTransaction runs without
      // setTransactionSuccessful and nothing is committed. An empty array writes no rows.
      database.beginTransaction();

      try {
         this.insertionAdapter.insert(records);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }
}
