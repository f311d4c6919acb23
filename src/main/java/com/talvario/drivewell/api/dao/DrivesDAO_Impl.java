/*
 * Stores and reads drive records in the SQLite table drives_table through Room, and builds one
 * drive together with its matching rows from events_table and way_points_table. Writes go through
 * an insert-or-replace adapter for 34 columns and a shared single-row delete statement, and each
 * write runs inside its own database transaction. Drives can be read as a blocking list, an RxJava
 * Flowable that re-queries whenever drives_table changes, a LiveData for one id, or a joined
 * detail object, and there is also a row count. Each drive read maps cursor columns back onto
 * DriveV1 fields by column name. One RoomConverters instance is shared by the write and read
 * paths, turning dates and lists into strings and back, so each reading converter must accept what
 * its writing counterpart produced.
 */
package com.talvario.drivewell.api.dao;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;



import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.StringUtil;

import com.talvario.drivewell.api.database.RoomConverters;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.WaypointV1;


import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;


/**
 * Every method does its work through __db, opening its own cursor, query or transaction on each
 * call. The only long-lived objects are the insertion adapter, the shared delete statement and the
 * converter instance, all created when the object is built.
 */
public final class DrivesDAO_Impl implements DrivesDAO {
   /**
    * This database supplies the statements, transactions, query executor and invalidation tracker.
    * The anonymous callables below reach it through DrivesDAO_Impl.this, so they keep this DAO
    * reachable for as long as they live.
    */
   private final RoomDatabase __db;
   /**
    * Holds the INSERT OR REPLACE text and binds a DriveV1 into it on each insert. Its bind method
    * has to fill exactly the 34 placeholders, in the same column order that createQuery lists.
    */
   private final EntityInsertionAdapter<DriveV1> __insertionAdapterOfDriveV1;
   /**
    * This one instance serves both directions. bind uses setDateTimePosition, toListWayPoints and
    * makeListEvents, and the readers use getDateTimePosition, getListWayPoints, getLists,
    * getMapEventType and toArrayIntegers. A stored value only comes back intact when the reading
    * converter accepts the string the writing converter produced.
    */
   private final RoomConverters __roomConverters = new RoomConverters();
   /**
    * A reusable compiled statement that deletes one drive by id. deleteTrip acquires it for each
    * call and hands it back with release once the delete has finished.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteTrip;

   /**
    * Wires the insertion adapter and the shared delete statement to the given database. Each
    * supplies its SQL text through createQuery when a statement is first needed, not here.
    */
   public DrivesDAO_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfDriveV1 = new EntityInsertionAdapter<DriveV1>(__db) {
         // The column list and the placeholder list have to stay in step with bind: 34 names and
         // 34 question marks, with placeholder n taking the value bound at index n. Because of OR
         // REPLACE, a drive that conflicts on a unique or primary key replaces the stored row
         // instead of making the insert fail.
         public String createQuery() {
            return "INSERT OR REPLACE INTO `drives_table` (`id`,`dataset_id`,`user_id`,`vehicle_id`,`hide`,`utc_offset`,`start`,`end`,`distanceMapmatchedKm`,`starRating`,`starRatingAccel`,`starRatingBrake`,`starRatingTurn`,`starRatingSpeeding`,`starRatingPhoneMotion`,`night`,`tag_mac_address`,`passenger_star_rating`,`stopReason`,`classificationLabel`,`wayPoints`,`events`,`starRatingNight`,`starRatingSmoothness`,`starRatingAwareness`,`starRatingRoads`,`passengerScore`,`score`,`tagOnly`,`nightDrivingSeconds`,`phoneMotionSeconds`,`speedingSeconds`,`idleSeconds`,`transportation_mode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Binds every column by position. A null field becomes SQL NULL. Otherwise strings are
         // bound as text, Integer fields as long, Float fields as double and Boolean fields as 0
         // or 1, while dates and lists are bound as whatever strings the converters return.
         public void bind(SupportSQLiteStatement stmt, DriveV1 value) {
            // The id fills placeholder 1, which matches the first column in createQuery. A null id
            // is still bound, as NULL, so the later indices never shift.
            if (value.id == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.id);
            }

            if (value.dataset_id == null) {
               stmt.bindNull(2);
            } else {
               // The Integer is widened to long for binding; for example, 42 is stored as the
               // integer 42. The null check above keeps intValue from being called on a null
               // Integer.
               stmt.bindLong(2, (long)value.dataset_id.intValue());
            }

            if (value.user_id == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindLong(3, (long)value.user_id.intValue());
            }

            if (value.vehicle_id == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.vehicle_id);
            }

            // The Boolean becomes an integer: true gives 1, false gives 0 and null stays NULL. The
            // readers reverse this with != 0, so any non-zero value stored by other means also
            // reads back as true.
            Integer _tmp;
            if (value.hide == null) {
               _tmp = null;
            } else {
               _tmp = value.hide ? 1 : 0;
            }
            if (_tmp == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindLong(5, (long)_tmp.intValue());
            }

            if (value.utc_offset == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.utc_offset);
            }

            // The start value goes through setDateTimePosition and the returned string is stored.
            // If the converter returns null, the column is bound as NULL. The readers convert the
            // text back through getDateTimePosition.
            String _tmp_1 = DrivesDAO_Impl.this.__roomConverters.setDateTimePosition(value.start);
            if (_tmp_1 == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, _tmp_1);
            }

            // The end value uses the same converter as start and fills placeholder 8.
            String _tmp_2 = DrivesDAO_Impl.this.__roomConverters.setDateTimePosition(value.end);
            if (_tmp_2 == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, _tmp_2);
            }

            if (value.distanceMapmatchedKm == null) {
               stmt.bindNull(9);
            } else {
               // Float fields are widened to double for binding; for example, 12.5f is bound as
               // 12.5. The readers narrow the value back with getFloat, so only float precision
               // comes back.
               stmt.bindDouble(9, (double)value.distanceMapmatchedKm);
            }

            if (value.starRating == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindDouble(10, (double)value.starRating);
            }

            if (value.starRatingAccel == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindDouble(11, (double)value.starRatingAccel);
            }

            if (value.starRatingBrake == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindDouble(12, (double)value.starRatingBrake);
            }

            if (value.starRatingTurn == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindDouble(13, (double)value.starRatingTurn);
            }

            if (value.starRatingSpeeding == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindDouble(14, (double)value.starRatingSpeeding);
            }

            if (value.starRatingPhoneMotion == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindDouble(15, (double)value.starRatingPhoneMotion);
            }

            // night is bound as text, not as a 0/1 flag, and the readers fetch it with getString.
            if (value.night == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.night);
            }

            if (value.tag_mac_address == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.tag_mac_address);
            }

            if (value.passenger_star_rating == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindDouble(18, (double)value.passenger_star_rating);
            }

            if (value.stopReason == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, value.stopReason);
            }

            if (value.classificationLabel == null) {
               stmt.bindNull(20);
            } else {
               stmt.bindString(20, value.classificationLabel);
            }

            // The whole waypoint list is serialised into a single text column of drives_table.
            // This is separate from the way_points_table rows that getDriveDetailsJoined loads.
            String _tmp_3 = DrivesDAO_Impl.this.__roomConverters.toListWayPoints(value.wayPoints);
            if (_tmp_3 == null) {
               stmt.bindNull(21);
            } else {
               stmt.bindString(21, _tmp_3);
            }

            // Events are likewise flattened into one text column by makeListEvents, and getLists
            // reads them back. This column is independent of events_table.
            String _tmp_4 = DrivesDAO_Impl.this.__roomConverters.makeListEvents(value.events);
            if (_tmp_4 == null) {
               stmt.bindNull(22);
            } else {
               stmt.bindString(22, _tmp_4);
            }

            if (value.starRatingNight == null) {
               stmt.bindNull(23);
            } else {
               stmt.bindDouble(23, (double)value.starRatingNight);
            }

            if (value.starRatingSmoothness == null) {
               stmt.bindNull(24);
            } else {
               stmt.bindDouble(24, (double)value.starRatingSmoothness);
            }

            if (value.starRatingAwareness == null) {
               stmt.bindNull(25);
            } else {
               stmt.bindDouble(25, (double)value.starRatingAwareness);
            }

            if (value.starRatingRoads == null) {
               stmt.bindNull(26);
            } else {
               stmt.bindDouble(26, (double)value.starRatingRoads);
            }

            if (value.passengerScore == null) {
               stmt.bindNull(27);
            } else {
               stmt.bindDouble(27, (double)value.passengerScore);
            }

            if (value.score == null) {
               stmt.bindNull(28);
            } else {
               stmt.bindDouble(28, (double)value.score);
            }

            // tagOnly uses the same encoding as hide: true gives 1, false gives 0 and null gives
            // NULL.
            Integer _tmp_5;
            if (value.tagOnly == null) {
               _tmp_5 = null;
            } else {
               _tmp_5 = value.tagOnly ? 1 : 0;
            }
            if (_tmp_5 == null) {
               stmt.bindNull(29);
            } else {
               stmt.bindLong(29, (long)_tmp_5.intValue());
            }

            if (value.nightDrivingSeconds == null) {
               stmt.bindNull(30);
            } else {
               // The second counters are Integer fields bound as long. Since they come from
               // Integer, every value written here fits the int range that the readers' getInt
               // expects.
               stmt.bindLong(30, (long)value.nightDrivingSeconds.intValue());
            }

            if (value.phoneMotionSeconds == null) {
               stmt.bindNull(31);
            } else {
               stmt.bindLong(31, (long)value.phoneMotionSeconds.intValue());
            }

            if (value.speedingSeconds == null) {
               stmt.bindNull(32);
            } else {
               stmt.bindLong(32, (long)value.speedingSeconds.intValue());
            }

            if (value.idleSeconds == null) {
               stmt.bindNull(33);
            } else {
               stmt.bindLong(33, (long)value.idleSeconds.intValue());
            }

            if (value.transportationMode == null) {
               stmt.bindNull(34);
            } else {
               // Placeholder 34 is the last one and matches transportation_mode at the end of the
               // column list. Adding a column means extending both the SQL text and this binding
               // sequence at the same position.
               stmt.bindString(34, value.transportationMode);
            }

         }
      };
      // The id placeholder is rebound on every deleteTrip call, so the statement carries nothing
      // from one call to the next except its compiled SQL.
      this.__preparedStmtOfDeleteTrip = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE from drives_table WHERE drives_table.id = ?";
         }
      };
   }

   /**
    * Returns an empty list, so no converter classes are declared as required here. The
    * RoomConverters instance used by this class is created directly in its field.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Inserts or replaces one drive on the calling thread, inside a transaction of its own.
    */
   public void insert(final DriveV1 driveV1) {
      // Room's check that the caller is not inside a suspending (coroutine) transaction, which
      // this blocking call cannot take part in.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         // If binding or the insert throws, setTransactionSuccessful is skipped and endTransaction
         // in the finally rolls the write back.
         this.__insertionAdapterOfDriveV1.insert(driveV1);
         this.__db.setTransactionSuccessful();
      } finally {
         // Runs on success and on failure, so the transaction is always closed. Without it, the
         // connection would be left inside an open transaction.
         this.__db.endTransaction();
      }

   }

   /**
    * Deletes the drive whose id equals the argument. A null id binds NULL, and since id = NULL is
    * never true in SQL, nothing is deleted in that case.
    */
   public void deleteTrip(final String id) {
      this.__db.assertNotSuspendingTransaction();
      // acquire returns the shared compiled statement when it is free and a separate new one when
      // it is already in use, so two concurrent callers do not overwrite each other's binding.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteTrip.acquire();
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      this.__db.beginTransaction();

      try {
         // executeUpdateDelete returns the number of rows removed, which this method does not pass
         // on to its caller.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Runs after endTransaction and hands the statement back for reuse by the next call.
         // Without the release, the shared statement would stay marked as taken and every later
         // call would compile a new one.
         this.__preparedStmtOfDeleteTrip.release(_stmt);
      }

   }

   /**
    * Deletes every drive whose id is in driveIds and emits how many rows were removed. Nothing
    * happens until the Single is subscribed, and because no scheduler is applied here the work
    * runs on the subscribing thread.
    */
   public Single<Integer> deleteTrips(final Set<String> driveIds) {
      Callable<Integer> _callable = new Callable<Integer>() {
         public Integer call() throws Exception {
            // The IN list is built on every subscription with one placeholder per id; for example,
            // three ids give "... in (?,?,?)", and appendPlaceholders writes the "?,?,?" part.
            StringBuilder _stringBuilder = new StringBuilder("DELETE from drives_table WHERE drives_table.id in (");
            StringUtil.appendPlaceholders(_stringBuilder, driveIds.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            // The statement is compiled for each subscription because its text depends on the size
            // of the set. driveIds is read at subscription time, not when deleteTrips is called,
            // so it must not be null by then.
            SupportSQLiteStatement _stmt = DrivesDAO_Impl.this.__db.compileStatement(_sql);
            // Placeholders are 1-based. Each id taken from the set's iterator gets the next index,
            // so bindings follow the set's iteration order, which makes no difference to an IN
            // test.
            int _argIndex = 1;
            Iterator<String> _iterator = driveIds.iterator();

            while(_iterator.hasNext()) {
               String _item = _iterator.next();
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }

               ++_argIndex;
            }

            DrivesDAO_Impl.this.__db.beginTransaction();

            Integer _result;
            try {
               // The count of affected rows becomes the emitted value; for example, it is 2 when
               // only two of three given ids exist in the table.
               _result = _stmt.executeUpdateDelete();
               DrivesDAO_Impl.this.__db.setTransactionSuccessful();
            } finally {
               // Always closes the transaction. If the delete throws, setTransactionSuccessful is
               // skipped, the change is rolled back and the exception reaches the subscriber as
               // the Single's error.
               DrivesDAO_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      };
      // Single.fromCallable defers the callable, so each subscription runs the whole delete again.
      return Single.fromCallable(_callable);
   }

   /**
    * Emits the full drive list once on subscription and again after each invalidation of
    * drives_table, for example after insert, deleteTrip or deleteTrips commits.
    */
   public Flowable<List<DriveV1>> getAllTripsAsFlowable() {
      // This query object is acquired once and shared by every re-run of the callable. It is
      // released in the callable's finalize rather than after each run.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from drives_table", 0);
      RoomDatabase _db = this.__db;
      String[] _tableNames = new String[]{"drives_table"};
      Callable<List<DriveV1>> _callable = new Callable<List<DriveV1>>() {
         public List<DriveV1> call() throws Exception {
            // Runs on whichever thread subscribes to the Maybe, which the operator chain below
            // makes the query executor's scheduler.
            Cursor _cursor = DBUtil.query(DrivesDAO_Impl.this.__db, _statement, false, null);

            try {
               // Column positions are looked up by name on every run. getColumnIndexOrThrow fails
               // the run, and with it the Flowable, if any of the 34 expected columns is absent.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
               int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
               int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
               int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
               int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
               int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
               int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
               int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
               int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
               int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
               int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
               int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
               int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
               int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
               int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
               int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
               int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
               int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
               int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
               int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
               int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
               int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
               int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
               int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
               int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
               int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
               int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
               int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
               int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
               int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
               int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
               // The list is sized from the cursor's row count. An empty table gives an empty
               // list, never null.
               List<DriveV1> _result = new ArrayList(_cursor.getCount());

               // Each row becomes a new DriveV1. Every column is tested with isNull first, so a
               // boxed field stays null instead of taking a primitive default such as 0.
               while(_cursor.moveToNext()) {
                  DriveV1 _item = new DriveV1();
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _item.id = null;
                  } else {
                     _item.id = _cursor.getString(_cursorIndexOfId);
                  }

                  if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                     _item.dataset_id = null;
                  } else {
                     // A non-null integer column is read with getInt and boxed into the Integer
                     // field.
                     _item.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                  }

                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _item.user_id = null;
                  } else {
                     _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
                  }

                  if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                     _item.vehicle_id = null;
                  } else {
                     _item.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                  }

                  Integer _tmp;
                  if (_cursor.isNull(_cursorIndexOfHide)) {
                     _tmp = null;
                  } else {
                     // hide is read as an int and turned into a Boolean by the != 0 test that
                     // follows: 1 gives true, 0 gives false and NULL gives null.
                     _tmp = _cursor.getInt(_cursorIndexOfHide);
                  }

                  if (_tmp == null) {
                     _item.hide = null;
                  } else {
                     _item.hide = _tmp != 0;
                  }

                  if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                     _item.utc_offset = null;
                  } else {
                     _item.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                  }

                  String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfStart)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfStart);
                  }

                  // The start text, or null when the column is NULL, goes to getDateTimePosition.
                  // What a null input produces is decided by that converter.
                  _item.start = DrivesDAO_Impl.this.__roomConverters.getDateTimePosition(_tmp_1);
                  String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfEnd)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfEnd);
                  }

                  _item.end = DrivesDAO_Impl.this.__roomConverters.getDateTimePosition(_tmp_2);
                  if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
                     _item.distanceMapmatchedKm = null;
                  } else {
                     // getFloat narrows the stored double back to a float.
                     _item.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRating)) {
                     _item.starRating = null;
                  } else {
                     _item.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                     _item.starRatingAccel = null;
                  } else {
                     _item.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                     _item.starRatingBrake = null;
                  } else {
                     _item.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                     _item.starRatingTurn = null;
                  } else {
                     _item.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                     _item.starRatingSpeeding = null;
                  } else {
                     _item.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                     _item.starRatingPhoneMotion = null;
                  } else {
                     _item.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                  }

                  if (_cursor.isNull(_cursorIndexOfNight)) {
                     _item.night = null;
                  } else {
                     _item.night = _cursor.getString(_cursorIndexOfNight);
                  }

                  if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                     _item.tag_mac_address = null;
                  } else {
                     _item.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                  }

                  if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                     _item.passenger_star_rating = null;
                  } else {
                     _item.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                  }

                  if (_cursor.isNull(_cursorIndexOfStopReason)) {
                     _item.stopReason = null;
                  } else {
                     _item.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                  }

                  if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                     _item.classificationLabel = null;
                  } else {
                     _item.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                  }

                  String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getString(_cursorIndexOfWayPoints);
                  }

                  // Waypoints here are parsed from drives_table's own text column, not loaded from
                  // way_points_table.
                  _item.wayPoints = DrivesDAO_Impl.this.__roomConverters.getListWayPoints(_tmp_3);
                  String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  // Events are parsed by getLists, the reading counterpart of makeListEvents in
                  // bind.
                  _item.events = DrivesDAO_Impl.this.__roomConverters.getLists(_tmp_4);
                  if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                     _item.starRatingNight = null;
                  } else {
                     _item.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                     _item.starRatingSmoothness = null;
                  } else {
                     _item.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                     _item.starRatingAwareness = null;
                  } else {
                     _item.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                     _item.starRatingRoads = null;
                  } else {
                     _item.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                  }

                  if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                     _item.passengerScore = null;
                  } else {
                     _item.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                  }

                  if (_cursor.isNull(_cursorIndexOfScore)) {
                     _item.score = null;
                  } else {
                     _item.score = _cursor.getFloat(_cursorIndexOfScore);
                  }

                  Integer _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                     _tmp_5 = null;
                  } else {
                     _tmp_5 = _cursor.getInt(_cursorIndexOfTagOnly);
                  }

                  if (_tmp_5 == null) {
                     _item.tagOnly = null;
                  } else {
                     _item.tagOnly = _tmp_5 != 0;
                  }

                  if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                     _item.nightDrivingSeconds = null;
                  } else {
                     _item.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                     _item.phoneMotionSeconds = null;
                  } else {
                     _item.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                     _item.speedingSeconds = null;
                  } else {
                     _item.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                     _item.idleSeconds = null;
                  } else {
                     _item.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                     _item.transportationMode = null;
                  } else {
                     _item.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                  }

                  // Rows are added in cursor order. The query has no ORDER BY, so SQLite chooses
                  // that order.
                  _result.add(_item);
               }

               List _resultList = _result;
               return _resultList;
            } finally {
               // The cursor is closed even if a column lookup or a converter throws. The query
               // object stays acquired for the next run.
               _cursor.close();
            }
         }

         // Releases the shared query only when the callable is garbage-collected, because the same
         // query object serves every emission.
         public void finalize() {
            _statement.release();
         }
      };
      // The query executor comes from the database and is wrapped as an RxJava scheduler below, so
      // the SQL never runs on the subscribing thread.
      Executor _queryExecutor = _db.getQueryExecutor();
      final Scheduler _scheduler = Schedulers.from(_queryExecutor);
      // One Maybe is built and reused. Each subscription to it runs the callable again and so runs
      // a new query.
      final Maybe<List<DriveV1>> _maybe = Maybe.fromCallable(_callable);
      // emits whenever one of the observed tables changes
      final Object _nothing = new Object();
      // The signal source registers an invalidation observer and then sends a first signal, so
      // subscribers get data without waiting for a change. With LATEST, signals that pile up
      // beyond what downstream has requested are dropped in favour of the newest one. Nothing is
      // lost, because every signal means the same thing: query again.
      Flowable<Object> _created = Flowable.create(emitter -> {
         // Registered for drives_table only. Changes to events_table or way_points_table do not
         // trigger a new query here.
         final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(_tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
               // Checks for cancellation so that no signal is pushed to a subscriber that has
               // already gone.
               if (!emitter.isCancelled()) {
                  emitter.onNext(_nothing);
               }
            }
         };
         if (!emitter.isCancelled()) {
            // The observer is only added while the subscription is still live.
            _db.getInvalidationTracker().addObserver(_observer);
            // Ties the observer's removal to the emitter, so cancelling the Flowable unregisters
            // it from the tracker and stops further re-queries.
            emitter.setDisposable(Disposables.fromAction(() -> _db.getInvalidationTracker().removeObserver(_observer)));
         }
         if (!emitter.isCancelled()) {
            // This first signal produces the initial result straight away.
            emitter.onNext(_nothing);
         }
      }, BackpressureStrategy.LATEST);
      // Subscribing, unsubscribing (which removes the observer) and delivering signals all happen
      // on the query executor's scheduler. flatMapMaybe turns each signal into one fresh query
      // result, so downstream receives a new List each time.
      return _created.subscribeOn(_scheduler).unsubscribeOn(_scheduler).observeOn(_scheduler).flatMapMaybe(_o -> _maybe);
   }

   /**
    * The same mapping as the Flowable, but run once and blocking on the caller's thread.
    */
   public List<DriveV1> getAllTripsSynchronous() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from drives_table", 0);
      // Room's check that the caller is not in a suspending transaction; this read blocks, so it
      // cannot be awaited inside one.
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Each run looks the columns up by name, so the column order in drives_table does not
         // matter, only that every name is present.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
         int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
         int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
         int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
         int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
         int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
         int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
         int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
         int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
         int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
         int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
         int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
         int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
         int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
         int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
         int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
         int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
         int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
         int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
         int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
         int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
         int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
         int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
         int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
         int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
         int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
         int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
         int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
         int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
         int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
         int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
         // Sized from the row count; an empty table gives an empty list.
         List<DriveV1> _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            DriveV1 _item = new DriveV1();
            if (_cursor.isNull(_cursorIndexOfId)) {
               _item.id = null;
            } else {
               _item.id = _cursor.getString(_cursorIndexOfId);
            }

            if (_cursor.isNull(_cursorIndexOfDatasetId)) {
               _item.dataset_id = null;
            } else {
               _item.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
            }

            if (_cursor.isNull(_cursorIndexOfUserId)) {
               _item.user_id = null;
            } else {
               _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
            }

            if (_cursor.isNull(_cursorIndexOfVehicleId)) {
               _item.vehicle_id = null;
            } else {
               _item.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
            }

            Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHide)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(_cursorIndexOfHide);
            }

            if (_tmp == null) {
               _item.hide = null;
            } else {
               _item.hide = _tmp != 0;
            }

            if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
               _item.utc_offset = null;
            } else {
               _item.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
            }

            String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStart)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfStart);
            }

            // The date text passes through the same getDateTimePosition as in the other readers,
            // so all read paths interpret stored dates the same way.
            _item.start = this.__roomConverters.getDateTimePosition(_tmp_1);
            String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getString(_cursorIndexOfEnd);
            }

            _item.end = this.__roomConverters.getDateTimePosition(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
               _item.distanceMapmatchedKm = null;
            } else {
               _item.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
            }

            if (_cursor.isNull(_cursorIndexOfStarRating)) {
               _item.starRating = null;
            } else {
               _item.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
               _item.starRatingAccel = null;
            } else {
               _item.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
               _item.starRatingBrake = null;
            } else {
               _item.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
               _item.starRatingTurn = null;
            } else {
               _item.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
               _item.starRatingSpeeding = null;
            } else {
               _item.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
               _item.starRatingPhoneMotion = null;
            } else {
               _item.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
            }

            if (_cursor.isNull(_cursorIndexOfNight)) {
               _item.night = null;
            } else {
               _item.night = _cursor.getString(_cursorIndexOfNight);
            }

            if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
               _item.tag_mac_address = null;
            } else {
               _item.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
            }

            if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
               _item.passenger_star_rating = null;
            } else {
               _item.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
            }

            if (_cursor.isNull(_cursorIndexOfStopReason)) {
               _item.stopReason = null;
            } else {
               _item.stopReason = _cursor.getString(_cursorIndexOfStopReason);
            }

            if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
               _item.classificationLabel = null;
            } else {
               _item.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
            }

            String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfWayPoints)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = _cursor.getString(_cursorIndexOfWayPoints);
            }

            // Parsed from the text column written by toListWayPoints in bind.
            _item.wayPoints = this.__roomConverters.getListWayPoints(_tmp_3);
            String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEvents)) {
               _tmp_4 = null;
            } else {
               _tmp_4 = _cursor.getString(_cursorIndexOfEvents);
            }

            _item.events = this.__roomConverters.getLists(_tmp_4);
            if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
               _item.starRatingNight = null;
            } else {
               _item.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
               _item.starRatingSmoothness = null;
            } else {
               _item.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
               _item.starRatingAwareness = null;
            } else {
               _item.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
            }

            if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
               _item.starRatingRoads = null;
            } else {
               _item.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
            }

            if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
               _item.passengerScore = null;
            } else {
               _item.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
            }

            if (_cursor.isNull(_cursorIndexOfScore)) {
               _item.score = null;
            } else {
               _item.score = _cursor.getFloat(_cursorIndexOfScore);
            }

            Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfTagOnly)) {
               _tmp_5 = null;
            } else {
               _tmp_5 = _cursor.getInt(_cursorIndexOfTagOnly);
            }

            if (_tmp_5 == null) {
               _item.tagOnly = null;
            } else {
               _item.tagOnly = _tmp_5 != 0;
            }

            if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
               _item.nightDrivingSeconds = null;
            } else {
               _item.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
            }

            if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
               _item.phoneMotionSeconds = null;
            } else {
               _item.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
            }

            if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
               _item.speedingSeconds = null;
            } else {
               _item.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
            }

            if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
               _item.idleSeconds = null;
            } else {
               _item.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
            }

            if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
               _item.transportationMode = null;
            } else {
               _item.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
            }

            // The item is complete at this point; the remaining columns have all been assigned in
            // the statements above.
            _result.add(_item);
         }

         List _resultList = _result;
         return _resultList;
      } finally {
         // The cursor is closed before the query is released, and both happen even when mapping
         // throws.
         _cursor.close();
         // Released here rather than in a finalize method, because this query object serves this
         // single call only.
         _statement.release();
      }
   }

   /**
    * Returns a LiveData holding the drive with this id, or null when no row matches. While the
    * LiveData is observed, Room runs the lookup again after invalidations of drives_table.
    */
   public LiveData<DriveV1> getTrip(final String id) {
      // The id is bound once here, so every re-run looks up the same id. A null id binds NULL,
      // which no row's id equals, so the LiveData then holds null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from drives_table WHERE drives_table.id = ?", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // The LiveData is built from this tracker with the flag false, so each run of the callable
      // is not wrapped in a transaction.
      InvalidationTracker _invalidationTracker = this.__db.getInvalidationTracker();
      String[] _tableNames = new String[]{"drives_table"};
      // The callable runs each time the LiveData refreshes. The bound query is kept until
      // finalize, so runs must not release it.
      Callable<DriveV1> _callable = new Callable<DriveV1>() {
         public DriveV1 call() throws Exception {
            // A new cursor is opened on each run and closed in the finally below.
            Cursor _cursor = DBUtil.query(DrivesDAO_Impl.this.__db, _statement, false, null);

            DriveV1 _tmp;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
               int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
               int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
               int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
               int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
               int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
               int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
               int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
               int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
               int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
               int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
               int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
               int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
               int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
               int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
               int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
               int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
               int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
               int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
               int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
               int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
               int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
               int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
               int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
               int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
               int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
               int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
               int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
               int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
               int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
               int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
               // Only the first matching row is mapped. Any further rows with the same id would be
               // ignored.
               if (_cursor.moveToFirst()) {
                  _tmp = new DriveV1();
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmp.id = null;
                  } else {
                     _tmp.id = _cursor.getString(_cursorIndexOfId);
                  }

                  if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                     _tmp.dataset_id = null;
                  } else {
                     _tmp.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                  }

                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmp.user_id = null;
                  } else {
                     _tmp.user_id = _cursor.getInt(_cursorIndexOfUserId);
                  }

                  if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                     _tmp.vehicle_id = null;
                  } else {
                     _tmp.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                  }

                  // Here _tmp is the DriveV1 result, so the intermediates for hide, the dates, the
                  // lists and tagOnly are numbered _tmp_1 to _tmp_6, one higher than in the list
                  // readers.
                  Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfHide)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getInt(_cursorIndexOfHide);
                  }

                  if (_tmp_1 == null) {
                     _tmp.hide = null;
                  } else {
                     _tmp.hide = _tmp_1 != 0;
                  }

                  if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                     _tmp.utc_offset = null;
                  } else {
                     _tmp.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                  }

                  String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfStart)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfStart);
                  }

                  // The start text is converted back to the field's type by the shared converter.
                  _tmp.start = DrivesDAO_Impl.this.__roomConverters.getDateTimePosition(_tmp_2);
                  String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfEnd)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getString(_cursorIndexOfEnd);
                  }

                  _tmp.end = DrivesDAO_Impl.this.__roomConverters.getDateTimePosition(_tmp_3);
                  if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
                     _tmp.distanceMapmatchedKm = null;
                  } else {
                     _tmp.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRating)) {
                     _tmp.starRating = null;
                  } else {
                     _tmp.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                     _tmp.starRatingAccel = null;
                  } else {
                     _tmp.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                     _tmp.starRatingBrake = null;
                  } else {
                     _tmp.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                     _tmp.starRatingTurn = null;
                  } else {
                     _tmp.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                     _tmp.starRatingSpeeding = null;
                  } else {
                     _tmp.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                     _tmp.starRatingPhoneMotion = null;
                  } else {
                     _tmp.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                  }

                  if (_cursor.isNull(_cursorIndexOfNight)) {
                     _tmp.night = null;
                  } else {
                     _tmp.night = _cursor.getString(_cursorIndexOfNight);
                  }

                  if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                     _tmp.tag_mac_address = null;
                  } else {
                     _tmp.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                  }

                  if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                     _tmp.passenger_star_rating = null;
                  } else {
                     _tmp.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                  }

                  if (_cursor.isNull(_cursorIndexOfStopReason)) {
                     _tmp.stopReason = null;
                  } else {
                     _tmp.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                  }

                  if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                     _tmp.classificationLabel = null;
                  } else {
                     _tmp.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                  }

                  String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfWayPoints);
                  }

                  // The waypoint list is parsed from drives_table's text column; this LiveData
                  // does not touch way_points_table.
                  _tmp.wayPoints = DrivesDAO_Impl.this.__roomConverters.getListWayPoints(_tmp_4);
                  String _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmp_5 = null;
                  } else {
                     _tmp_5 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  _tmp.events = DrivesDAO_Impl.this.__roomConverters.getLists(_tmp_5);
                  if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                     _tmp.starRatingNight = null;
                  } else {
                     _tmp.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                     _tmp.starRatingSmoothness = null;
                  } else {
                     _tmp.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                     _tmp.starRatingAwareness = null;
                  } else {
                     _tmp.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                     _tmp.starRatingRoads = null;
                  } else {
                     _tmp.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                  }

                  if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                     _tmp.passengerScore = null;
                  } else {
                     _tmp.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                  }

                  if (_cursor.isNull(_cursorIndexOfScore)) {
                     _tmp.score = null;
                  } else {
                     _tmp.score = _cursor.getFloat(_cursorIndexOfScore);
                  }

                  Integer _tmp_6;
                  if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                     _tmp_6 = null;
                  } else {
                     _tmp_6 = _cursor.getInt(_cursorIndexOfTagOnly);
                  }

                  if (_tmp_6 == null) {
                     _tmp.tagOnly = null;
                  } else {
                     _tmp.tagOnly = _tmp_6 != 0;
                  }

                  if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                     _tmp.nightDrivingSeconds = null;
                  } else {
                     _tmp.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                     _tmp.phoneMotionSeconds = null;
                  } else {
                     _tmp.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                     _tmp.speedingSeconds = null;
                  } else {
                     _tmp.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                     _tmp.idleSeconds = null;
                  } else {
                     _tmp.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                     _tmp.transportationMode = null;
                  } else {
                     _tmp.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                  }
               } else {
                  // When no row matches, the value is null, and observers receive null as the
                  // LiveData's value.
                  _tmp = null;
               }
            } finally {
               // The cursor is closed on every run. The query stays bound for the next run.
               _cursor.close();
            }

            return _tmp;
         }

         // Releases the query only when the callable is collected, after which no further runs can
         // happen.
         public void finalize() {
            _statement.release();
         }
      };
      // The tracker checks that every observed table is known to it (names compared in lower case
      // with Locale.US) and fails here, when the LiveData is built, for an unknown table.
      return _invalidationTracker.createLiveData(_tableNames, false, _callable);
   }

   /**
    * Loads one drive and, keyed by its id, the matching rows of events_table and way_points_table,
    * all inside one transaction, and returns null when no drive has that id.
    */
   public DriveDetailsNew getDriveDetailsJoined(final String id) {
      // A null id binds NULL, which matches no row, so the result is null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from drives_table WHERE drives_table.id = ?", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // Room's check that the caller is not in a suspending transaction; this method blocks and
      // opens its own transaction.
      this.__db.assertNotSuspendingTransaction();
      // The drive query and both child queries run inside this transaction, so the three reads
      // happen together before it ends.
      this.__db.beginTransaction();

      try {
         // The copy flag passed to DBUtil is true here, unlike the other reads. The cursor is
         // walked twice: once to collect ids, then again to build the result.
         Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);

         DriveDetailsNew _details;
         try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDatasetId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataset_id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_id");
            int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
            int _cursorIndexOfUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "utc_offset");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfDistanceMapmatchedKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceMapmatchedKm");
            int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
            int _cursorIndexOfStarRatingAccel = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAccel");
            int _cursorIndexOfStarRatingBrake = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingBrake");
            int _cursorIndexOfStarRatingTurn = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingTurn");
            int _cursorIndexOfStarRatingSpeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSpeeding");
            int _cursorIndexOfStarRatingPhoneMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingPhoneMotion");
            int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
            int _cursorIndexOfTagMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_mac_address");
            int _cursorIndexOfPassengerStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_star_rating");
            int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stopReason");
            int _cursorIndexOfClassificationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "classificationLabel");
            int _cursorIndexOfWayPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "wayPoints");
            int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            int _cursorIndexOfStarRatingNight = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingNight");
            int _cursorIndexOfStarRatingSmoothness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingSmoothness");
            int _cursorIndexOfStarRatingAwareness = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingAwareness");
            int _cursorIndexOfStarRatingRoads = CursorUtil.getColumnIndexOrThrow(_cursor, "starRatingRoads");
            int _cursorIndexOfPassengerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerScore");
            int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            int _cursorIndexOfTagOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "tagOnly");
            int _cursorIndexOfNightDrivingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDrivingSeconds");
            int _cursorIndexOfPhoneMotionSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMotionSeconds");
            int _cursorIndexOfSpeedingSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "speedingSeconds");
            int _cursorIndexOfIdleSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "idleSeconds");
            int _cursorIndexOfTransportationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportation_mode");
            // Keyed by drive id. Each value list is later filled with the events_table rows whose
            // id column equals that key. The initial capacity is 0 and the map grows as keys are
            // added.
            ArrayMap<String, ArrayList<EventV1>> _collectionEventsList = new ArrayMap<>(0);
            // Same keying for way_points_table rows. Both maps share the same set of keys.
            ArrayMap<String, ArrayList<WaypointV1>> _collectionWayPointsV1List = new ArrayMap<>(0);

            // The first pass only registers each non-null drive id with an empty list in both
            // maps. A repeated id keeps the list it got first, so rows with the same id share one
            // list.
            while(_cursor.moveToNext()) {
               if (!_cursor.isNull(_cursorIndexOfId)) {
                  String _tmpKey = _cursor.getString(_cursorIndexOfId);
                  if ((ArrayList)_collectionEventsList.get(_tmpKey) == null) {
                     _collectionEventsList.put(_tmpKey, new ArrayList());
                  }
               }

               // Repeats the id read for the second map. A row with a NULL id gets no entry in
               // either map.
               if (!_cursor.isNull(_cursorIndexOfId)) {
                  String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                  if ((ArrayList)_collectionWayPointsV1List.get(_tmpKey_1) == null) {
                     _collectionWayPointsV1List.put(_tmpKey_1, new ArrayList());
                  }
               }
            }

            // Moves to before the first row. The result is then built from moveToFirst below.
            _cursor.moveToPosition(-1);
            // Fills the event lists in place. Running it before the drive is mapped means the
            // lists are already complete when they are attached to the result.
            this.__fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(_collectionEventsList);
            // Fills the waypoint lists in place, the same way; the two fetches do not depend on
            // each other.
            this.__fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(_collectionWayPointsV1List);
            DriveDetailsNew _result;
            // Only the first row is turned into a result. With no row, the method returns null
            // after committing the transaction.
            if (_cursor.moveToFirst()) {
               DriveV1 _tmpDriveV1;
               // When every column of the row is NULL, the drive part is left null but the wrapper
               // is still built. Any non-null column, such as the matched id, causes a full
               // DriveV1 to be created.
               if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDatasetId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfVehicleId) && _cursor.isNull(_cursorIndexOfHide) && _cursor.isNull(_cursorIndexOfUtcOffset) && _cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd) && _cursor.isNull(_cursorIndexOfDistanceMapmatchedKm) && _cursor.isNull(_cursorIndexOfStarRating) && _cursor.isNull(_cursorIndexOfStarRatingAccel) && _cursor.isNull(_cursorIndexOfStarRatingBrake) && _cursor.isNull(_cursorIndexOfStarRatingTurn) && _cursor.isNull(_cursorIndexOfStarRatingSpeeding) && _cursor.isNull(_cursorIndexOfStarRatingPhoneMotion) && _cursor.isNull(_cursorIndexOfNight) && _cursor.isNull(_cursorIndexOfTagMacAddress) && _cursor.isNull(_cursorIndexOfPassengerStarRating) && _cursor.isNull(_cursorIndexOfStopReason) && _cursor.isNull(_cursorIndexOfClassificationLabel) && _cursor.isNull(_cursorIndexOfWayPoints) && _cursor.isNull(_cursorIndexOfEvents) && _cursor.isNull(_cursorIndexOfStarRatingNight) && _cursor.isNull(_cursorIndexOfStarRatingSmoothness) && _cursor.isNull(_cursorIndexOfStarRatingAwareness) && _cursor.isNull(_cursorIndexOfStarRatingRoads) && _cursor.isNull(_cursorIndexOfPassengerScore) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfTagOnly) && _cursor.isNull(_cursorIndexOfNightDrivingSeconds) && _cursor.isNull(_cursorIndexOfPhoneMotionSeconds) && _cursor.isNull(_cursorIndexOfSpeedingSeconds) && _cursor.isNull(_cursorIndexOfIdleSeconds) && _cursor.isNull(_cursorIndexOfTransportationMode)) {
                  _tmpDriveV1 = null;
               } else {
                  // Field mapping matches the other readers: isNull checks first, Boolean columns
                  // from != 0, and dates and list columns through the shared converters.
                  _tmpDriveV1 = new DriveV1();
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpDriveV1.id = null;
                  } else {
                     _tmpDriveV1.id = _cursor.getString(_cursorIndexOfId);
                  }

                  if (_cursor.isNull(_cursorIndexOfDatasetId)) {
                     _tmpDriveV1.dataset_id = null;
                  } else {
                     _tmpDriveV1.dataset_id = _cursor.getInt(_cursorIndexOfDatasetId);
                  }

                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpDriveV1.user_id = null;
                  } else {
                     _tmpDriveV1.user_id = _cursor.getInt(_cursorIndexOfUserId);
                  }

                  if (_cursor.isNull(_cursorIndexOfVehicleId)) {
                     _tmpDriveV1.vehicle_id = null;
                  } else {
                     _tmpDriveV1.vehicle_id = _cursor.getString(_cursorIndexOfVehicleId);
                  }

                  Integer _tmp;
                  if (_cursor.isNull(_cursorIndexOfHide)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getInt(_cursorIndexOfHide);
                  }

                  if (_tmp == null) {
                     _tmpDriveV1.hide = null;
                  } else {
                     _tmpDriveV1.hide = _tmp != 0;
                  }

                  if (_cursor.isNull(_cursorIndexOfUtcOffset)) {
                     _tmpDriveV1.utc_offset = null;
                  } else {
                     _tmpDriveV1.utc_offset = _cursor.getString(_cursorIndexOfUtcOffset);
                  }

                  String _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfStart)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getString(_cursorIndexOfStart);
                  }

                  _tmpDriveV1.start = DrivesDAO_Impl.this.__roomConverters.getDateTimePosition(_tmp_1);
                  String _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfEnd)) {
                     _tmp_2 = null;
                  } else {
                     _tmp_2 = _cursor.getString(_cursorIndexOfEnd);
                  }

                  _tmpDriveV1.end = DrivesDAO_Impl.this.__roomConverters.getDateTimePosition(_tmp_2);
                  if (_cursor.isNull(_cursorIndexOfDistanceMapmatchedKm)) {
                     _tmpDriveV1.distanceMapmatchedKm = null;
                  } else {
                     _tmpDriveV1.distanceMapmatchedKm = _cursor.getFloat(_cursorIndexOfDistanceMapmatchedKm);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRating)) {
                     _tmpDriveV1.starRating = null;
                  } else {
                     _tmpDriveV1.starRating = _cursor.getFloat(_cursorIndexOfStarRating);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingAccel)) {
                     _tmpDriveV1.starRatingAccel = null;
                  } else {
                     _tmpDriveV1.starRatingAccel = _cursor.getFloat(_cursorIndexOfStarRatingAccel);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingBrake)) {
                     _tmpDriveV1.starRatingBrake = null;
                  } else {
                     _tmpDriveV1.starRatingBrake = _cursor.getFloat(_cursorIndexOfStarRatingBrake);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingTurn)) {
                     _tmpDriveV1.starRatingTurn = null;
                  } else {
                     _tmpDriveV1.starRatingTurn = _cursor.getFloat(_cursorIndexOfStarRatingTurn);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingSpeeding)) {
                     _tmpDriveV1.starRatingSpeeding = null;
                  } else {
                     _tmpDriveV1.starRatingSpeeding = _cursor.getFloat(_cursorIndexOfStarRatingSpeeding);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingPhoneMotion)) {
                     _tmpDriveV1.starRatingPhoneMotion = null;
                  } else {
                     _tmpDriveV1.starRatingPhoneMotion = _cursor.getFloat(_cursorIndexOfStarRatingPhoneMotion);
                  }

                  if (_cursor.isNull(_cursorIndexOfNight)) {
                     _tmpDriveV1.night = null;
                  } else {
                     _tmpDriveV1.night = _cursor.getString(_cursorIndexOfNight);
                  }

                  if (_cursor.isNull(_cursorIndexOfTagMacAddress)) {
                     _tmpDriveV1.tag_mac_address = null;
                  } else {
                     _tmpDriveV1.tag_mac_address = _cursor.getString(_cursorIndexOfTagMacAddress);
                  }

                  if (_cursor.isNull(_cursorIndexOfPassengerStarRating)) {
                     _tmpDriveV1.passenger_star_rating = null;
                  } else {
                     _tmpDriveV1.passenger_star_rating = _cursor.getFloat(_cursorIndexOfPassengerStarRating);
                  }

                  if (_cursor.isNull(_cursorIndexOfStopReason)) {
                     _tmpDriveV1.stopReason = null;
                  } else {
                     _tmpDriveV1.stopReason = _cursor.getString(_cursorIndexOfStopReason);
                  }

                  if (_cursor.isNull(_cursorIndexOfClassificationLabel)) {
                     _tmpDriveV1.classificationLabel = null;
                  } else {
                     _tmpDriveV1.classificationLabel = _cursor.getString(_cursorIndexOfClassificationLabel);
                  }

                  String _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfWayPoints)) {
                     _tmp_3 = null;
                  } else {
                     _tmp_3 = _cursor.getString(_cursorIndexOfWayPoints);
                  }

                  // This list is parsed from drives_table's text column and is separate from
                  // wayPointsV1List, which is filled from way_points_table below. The result
                  // carries both.
                  _tmpDriveV1.wayPoints = DrivesDAO_Impl.this.__roomConverters.getListWayPoints(_tmp_3);
                  String _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfEvents)) {
                     _tmp_4 = null;
                  } else {
                     _tmp_4 = _cursor.getString(_cursorIndexOfEvents);
                  }

                  _tmpDriveV1.events = DrivesDAO_Impl.this.__roomConverters.getLists(_tmp_4);
                  if (_cursor.isNull(_cursorIndexOfStarRatingNight)) {
                     _tmpDriveV1.starRatingNight = null;
                  } else {
                     _tmpDriveV1.starRatingNight = _cursor.getFloat(_cursorIndexOfStarRatingNight);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingSmoothness)) {
                     _tmpDriveV1.starRatingSmoothness = null;
                  } else {
                     _tmpDriveV1.starRatingSmoothness = _cursor.getFloat(_cursorIndexOfStarRatingSmoothness);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingAwareness)) {
                     _tmpDriveV1.starRatingAwareness = null;
                  } else {
                     _tmpDriveV1.starRatingAwareness = _cursor.getFloat(_cursorIndexOfStarRatingAwareness);
                  }

                  if (_cursor.isNull(_cursorIndexOfStarRatingRoads)) {
                     _tmpDriveV1.starRatingRoads = null;
                  } else {
                     _tmpDriveV1.starRatingRoads = _cursor.getFloat(_cursorIndexOfStarRatingRoads);
                  }

                  if (_cursor.isNull(_cursorIndexOfPassengerScore)) {
                     _tmpDriveV1.passengerScore = null;
                  } else {
                     _tmpDriveV1.passengerScore = _cursor.getFloat(_cursorIndexOfPassengerScore);
                  }

                  if (_cursor.isNull(_cursorIndexOfScore)) {
                     _tmpDriveV1.score = null;
                  } else {
                     _tmpDriveV1.score = _cursor.getFloat(_cursorIndexOfScore);
                  }

                  Integer _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfTagOnly)) {
                     _tmp_5 = null;
                  } else {
                     _tmp_5 = _cursor.getInt(_cursorIndexOfTagOnly);
                  }

                  if (_tmp_5 == null) {
                     _tmpDriveV1.tagOnly = null;
                  } else {
                     _tmpDriveV1.tagOnly = _tmp_5 != 0;
                  }

                  if (_cursor.isNull(_cursorIndexOfNightDrivingSeconds)) {
                     _tmpDriveV1.nightDrivingSeconds = null;
                  } else {
                     _tmpDriveV1.nightDrivingSeconds = _cursor.getInt(_cursorIndexOfNightDrivingSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfPhoneMotionSeconds)) {
                     _tmpDriveV1.phoneMotionSeconds = null;
                  } else {
                     _tmpDriveV1.phoneMotionSeconds = _cursor.getInt(_cursorIndexOfPhoneMotionSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfSpeedingSeconds)) {
                     _tmpDriveV1.speedingSeconds = null;
                  } else {
                     _tmpDriveV1.speedingSeconds = _cursor.getInt(_cursorIndexOfSpeedingSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfIdleSeconds)) {
                     _tmpDriveV1.idleSeconds = null;
                  } else {
                     _tmpDriveV1.idleSeconds = _cursor.getInt(_cursorIndexOfIdleSeconds);
                  }

                  if (_cursor.isNull(_cursorIndexOfTransportationMode)) {
                     _tmpDriveV1.transportationMode = null;
                  } else {
                     _tmpDriveV1.transportationMode = _cursor.getString(_cursorIndexOfTransportationMode);
                  }
               }

               // Looks up the list filled by the events fetch. A NULL id gives null here, and the
               // fallback below replaces it.
               ArrayList<EventV1> _tmpEventsList;
               if (!_cursor.isNull(_cursorIndexOfId)) {
                  _tmpEventsList = (ArrayList)_collectionEventsList.get(_cursor.getString(_cursorIndexOfId));
               } else {
                  _tmpEventsList = null;
               }

               // The empty-list fallback means eventsList is never null, even for a drive with no
               // event rows.
               if (_tmpEventsList == null) {
                  _tmpEventsList = new ArrayList();
               }

               // Same lookup and empty-list fallback for the waypoint rows, so wayPointsV1List is
               // never null.
               ArrayList<WaypointV1> _tmpWayPointsV1List;
               if (!_cursor.isNull(_cursorIndexOfId)) {
                  _tmpWayPointsV1List = (ArrayList)_collectionWayPointsV1List.get(_cursor.getString(_cursorIndexOfId));
               } else {
                  _tmpWayPointsV1List = null;
               }

               if (_tmpWayPointsV1List == null) {
                  _tmpWayPointsV1List = new ArrayList();
               }

               // Brings the drive and its two child lists together; a drive without child rows
               // still gets two empty lists.
               DriveDetailsNew _tmpDriveDetailsNew = new DriveDetailsNew();
               _tmpDriveDetailsNew.driveV1 = _tmpDriveV1;
               _tmpDriveDetailsNew.eventsList = _tmpEventsList;
               _tmpDriveDetailsNew.wayPointsV1List = _tmpWayPointsV1List;
               _result = _tmpDriveDetailsNew;
            } else {
               _result = null;
            }

            // Marked successful only after the whole result is built. An exception from mapping or
            // from a child fetch skips this, and the transaction ends without commit.
            this.__db.setTransactionSuccessful();
            _details = _result;
            return _details;
         } finally {
            // The cursor is closed and the query released before the outer finally ends the
            // transaction.
            _cursor.close();
            _statement.release();
         }
      } finally {
         // The outer finally ends the transaction on every path, including the null-result path.
         this.__db.endTransaction();
      }
   }

   /**
    * Returns the row count of drives_table, blocking on the calling thread.
    */
   public int getNumberOfTrips() {
      // The SELECT has exactly one column, COUNT(*), which is why it is read by position 0 below.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM drives_table", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      int _count;
      // The labelled block lets the no-row case skip the inner return. The finally still closes
      // the cursor and releases the query before control leaves the block.
      noRow: {
         try {
            // A cursor without a first row breaks out to the fallback below.
            if (!_cursor.moveToFirst()) {
               break noRow;
            }

            // Reads the single column by position; the count of an empty table is 0.
            _count = _cursor.getInt(0);
         } finally {
            _cursor.close();
            _statement.release();
         }

         return _count;
      }

      // Reached only when the cursor had no row at all; COUNT(*) returns one row, so this branch
      // is a fallback that yields 0.
      _count = 0;
      return _count;
   }

   /**
    * Fills each list in _map with the events_table rows whose id equals that list's key. The lists
    * are filled in place and nothing is returned.
    */
   private void __fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(ArrayMap<String, ArrayList<EventV1>> _map) {
      // An empty map means no query at all; the lists stay as they are.
      if (!_map.isEmpty()) {
         // SQLite limits the number of bound variables, so large maps are queried in chunks of 999
         if (_map.size() > 999) {
            // Chunk maps hold at most 999 keys each, which matches the placeholders one IN query
            // can take.
            ArrayMap<String, ArrayList<EventV1>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;

            // Splits the keys into chunks of 999 in map order. For example, 2500 keys give chunks
            // of 999, 999 and 502, and each chunk is handled by a recursive call that takes the
            // direct query path.
            for(int _limit = _map.size(); _mapIndex < _limit; ) {
               // Copies the caller's existing list objects into the chunk, so rows added during
               // the recursive call land in the caller's lists.
               _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
               ++_mapIndex;
               ++_tmpIndex;
               if (_tmpIndex == 999) {
                  this.__fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(_tmpInnerMap);
                  // A fresh chunk for the next batch, since the previous one has been fully
                  // processed by now.
                  _tmpInnerMap = new ArrayMap<>(999);
                  _tmpIndex = 0;
               }
            }

            // Flushes the last partial chunk. With exactly 1998 keys the loop flushes twice and
            // this branch is skipped.
            if (_tmpIndex > 0) {
               this.__fetchRelationshipeventsTableAscomTalvarioDrivewellApiPojoEventV1(_tmpInnerMap);
            }

         } else {
            // Selects 17 columns in a fixed order. The hard-coded index constants below depend on
            // that order.
            StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`event_index`,`event_type`,`ts`,`lat`,`lon`,`value`,`map_event_type`,`isSevere`,`minor`,`speedKmh`,`durationSec`,`speed_delta_kmh`,`duration_for_speed_delta_sec`,`turn_dps`,`speedLimitKmh`,`sub_type` FROM `events_table` WHERE `id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            // Acquired with one argument slot per key; for example, 3 keys give "IN (?,?,?)" and 3
            // slots.
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
            int _argIndex = 1;

            // Binds keys in the map's key-set iteration order, starting at argument index 1. A
            // null key is bound as NULL and so matches no row.
            for(Iterator<String> _iterator = _map.keySet().iterator(); _iterator.hasNext(); ++_argIndex) {
               String _item = _iterator.next();
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }
            }

            // The copy flag is false here, because this cursor is read in a single forward pass.
            Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);

            try {
               // getColumnIndex returns -1 when the column is absent. In that case nothing is
               // added, and the cursor is still closed by the finally.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
               if (_itemKeyIndex != -1) {
                  // Positions 0 to 16 are fixed by the SELECT list, not looked up by name.
                  // Changing the column order in the query means changing these constants too.
                  int _cursorIndexOfId = 0;
                  int _cursorIndexOfEventIndex = 1;
                  int _cursorIndexOfEventType = 2;
                  int _cursorIndexOfTs = 3;
                  int _cursorIndexOfLat = 4;
                  int _cursorIndexOfLon = 5;
                  int _cursorIndexOfValue = 6;
                  int _cursorIndexOfMapEventType = 7;
                  int _cursorIndexOfIsSevere = 8;
                  int _cursorIndexOfMinor = 9;
                  int _cursorIndexOfSpeedKmh = 10;
                  int _cursorIndexOfDurationSec = 11;
                  int _cursorIndexOfSpeedDeltaKmh = 12;
                  int _cursorIndexOfDurationForSpeedDeltaSec = 13;
                  int _cursorIndexOfTurnDps = 14;
                  int _cursorIndexOfSpeedLimitKmh = 15;
                  int _cursorIndexOfSubType = 16;

                  // The outer loop body runs once: the inner loop consumes every row and the
                  // return then ends the method.
                  while(true) {
                     while(_cursor.moveToNext()) {
                        // Rows with a NULL key are skipped, since they cannot belong to any drive.
                        if (!_cursor.isNull(_itemKeyIndex)) {
                           String _tmpKey = _cursor.getString(_itemKeyIndex);
                           // Rows whose key is not in the map are skipped. Matching rows are
                           // appended in cursor order, so one key can collect many events.
                           ArrayList<EventV1> _tmpRelation = (ArrayList)_map.get(_tmpKey);
                           if (_tmpRelation != null) {
                              EventV1 _item_1 = new EventV1();
                              if (_cursor.isNull(_cursorIndexOfId)) {
                                 _item_1.id = null;
                              } else {
                                 _item_1.id = _cursor.getString(_cursorIndexOfId);
                              }

                              if (_cursor.isNull(_cursorIndexOfEventIndex)) {
                                 _item_1.eventIndex = null;
                              } else {
                                 _item_1.eventIndex = _cursor.getInt(_cursorIndexOfEventIndex);
                              }

                              if (_cursor.isNull(_cursorIndexOfEventType)) {
                                 _item_1.event_type = null;
                              } else {
                                 _item_1.event_type = _cursor.getInt(_cursorIndexOfEventType);
                              }

                              Long _tmp;
                              if (_cursor.isNull(_cursorIndexOfTs)) {
                                 _tmp = null;
                              } else {
                                 _tmp = _cursor.getLong(_cursorIndexOfTs);
                              }

                              // ts is stored as a number, read with getLong and turned into a Date
                              // by the static fromTimestamp. A NULL column passes null to it.
                              _item_1.ts = RoomConverters.fromTimestamp(_tmp);
                              if (_cursor.isNull(_cursorIndexOfLat)) {
                                 _item_1.lat = null;
                              } else {
                                 _item_1.lat = _cursor.getFloat(_cursorIndexOfLat);
                              }

                              if (_cursor.isNull(_cursorIndexOfLon)) {
                                 _item_1.lon = null;
                              } else {
                                 _item_1.lon = _cursor.getFloat(_cursorIndexOfLon);
                              }

                              if (_cursor.isNull(_cursorIndexOfValue)) {
                                 _item_1.value = null;
                              } else {
                                 _item_1.value = _cursor.getDouble(_cursorIndexOfValue);
                              }

                              // Unlike most columns here, map_event_type is read straight into a
                              // primitive int with no null check, so the converter always receives
                              // an int.
                              int _tmp_1 = _cursor.getInt(_cursorIndexOfMapEventType);
                              _item_1.mapEventType = this.__roomConverters.getMapEventType(_tmp_1);
                              Integer _tmp_2;
                              if (_cursor.isNull(_cursorIndexOfIsSevere)) {
                                 _tmp_2 = null;
                              } else {
                                 _tmp_2 = _cursor.getInt(_cursorIndexOfIsSevere);
                              }

                              if (_tmp_2 == null) {
                                 _item_1.isSevere = null;
                              } else {
                                 _item_1.isSevere = _tmp_2 != 0;
                              }

                              Integer _tmp_3;
                              if (_cursor.isNull(_cursorIndexOfMinor)) {
                                 _tmp_3 = null;
                              } else {
                                 _tmp_3 = _cursor.getInt(_cursorIndexOfMinor);
                              }

                              if (_tmp_3 == null) {
                                 _item_1.minor = null;
                              } else {
                                 _item_1.minor = _tmp_3 != 0;
                              }

                              if (_cursor.isNull(_cursorIndexOfSpeedKmh)) {
                                 _item_1.speedKmh = null;
                              } else {
                                 _item_1.speedKmh = _cursor.getDouble(_cursorIndexOfSpeedKmh);
                              }

                              // durationSec is also read directly with getFloat, with no null
                              // branch.
                              _item_1.durationSec = _cursor.getFloat(_cursorIndexOfDurationSec);
                              if (_cursor.isNull(_cursorIndexOfSpeedDeltaKmh)) {
                                 _item_1.speedDeltaKmh = null;
                              } else {
                                 _item_1.speedDeltaKmh = _cursor.getFloat(_cursorIndexOfSpeedDeltaKmh);
                              }

                              if (_cursor.isNull(_cursorIndexOfDurationForSpeedDeltaSec)) {
                                 _item_1.durationForSpeedDeltaSec = null;
                              } else {
                                 _item_1.durationForSpeedDeltaSec = _cursor.getFloat(_cursorIndexOfDurationForSpeedDeltaSec);
                              }

                              if (_cursor.isNull(_cursorIndexOfTurnDps)) {
                                 _item_1.turnDps = null;
                              } else {
                                 _item_1.turnDps = _cursor.getFloat(_cursorIndexOfTurnDps);
                              }

                              if (_cursor.isNull(_cursorIndexOfSpeedLimitKmh)) {
                                 _item_1.speedLimitKmh = null;
                              } else {
                                 _item_1.speedLimitKmh = _cursor.getDouble(_cursorIndexOfSpeedLimitKmh);
                              }

                              if (_cursor.isNull(_cursorIndexOfSubType)) {
                                 _item_1.subType = null;
                              } else {
                                 _item_1.subType = _cursor.getString(_cursorIndexOfSubType);
                              }

                              // Appends to the list owned by the caller's map, which is how the
                              // caller receives the events without a return value.
                              _tmpRelation.add(_item_1);
                           }
                        }
                     }

                     // Ends the method once the rows are used up; the finally below still closes
                     // the cursor.
                     return;
                  }
               }
            } finally {
               // The cursor is closed on every path, including the case where the key column is
               // absent.
               _cursor.close();
            }

         }
      }
   }

   /**
    * Fills each list in _map with the way_points_table rows whose id equals that key, in place and
    * in chunks, the same way as the events fetch.
    */
   private void __fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(ArrayMap<String, ArrayList<WaypointV1>> _map) {
      // An empty map means no query is run.
      if (!_map.isEmpty()) {
         // SQLite limits the number of bound variables, so large maps are queried in chunks of 999
         if (_map.size() > 999) {
            // Chunk maps hold at most 999 keys, the size one IN query handles here.
            ArrayMap<String, ArrayList<WaypointV1>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;

            // Chunking works exactly as for events; for example, 1000 keys give one chunk of 999
            // and a final chunk of 1.
            for(int _limit = _map.size(); _mapIndex < _limit; ) {
               _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
               ++_mapIndex;
               ++_tmpIndex;
               if (_tmpIndex == 999) {
                  this.__fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(_tmpInnerMap);
                  _tmpInnerMap = new ArrayMap<>(999);
                  _tmpIndex = 0;
               }
            }

            if (_tmpIndex > 0) {
               this.__fetchRelationshipwayPointsTableAscomTalvarioDrivewellApiPojoWaypointV1(_tmpInnerMap);
            }

         } else {
            // Selects 11 columns in a fixed order, which the hard-coded indices below rely on.
            StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`order_index`,`lat`,`lon`,`ts`,`avg_moving_speed_kmh`,`max_speed_kmh`,`speed_limit_kmh`,`phone_motion`,`display_code`,`prepended` FROM `way_points_table` WHERE `id` IN (");
            int _inputSize = _map.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            // One argument slot per key, matching the placeholders appended above.
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
            int _argIndex = 1;

            for(Iterator<String> _iterator = _map.keySet().iterator(); _iterator.hasNext(); ++_argIndex) {
               String _item = _iterator.next();
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }
            }

            Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);

            try {
               // A result without an id column yields no waypoints; the lists stay empty.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
               if (_itemKeyIndex != -1) {
                  // Positions 0 to 10 follow the SELECT list, not lookups by name.
                  int _cursorIndexOfId = 0;
                  int _cursorIndexOfOrderIndex = 1;
                  int _cursorIndexOfLat = 2;
                  int _cursorIndexOfLon = 3;
                  int _cursorIndexOfTs = 4;
                  int _cursorIndexOfAvgMovingSpeedKmh = 5;
                  int _cursorIndexOfMaxSpeedKmh = 6;
                  int _cursorIndexOfSpeedLimitKmh = 7;
                  int _cursorIndexOfPhoneMotion = 8;
                  int _cursorIndexOfDisplayCode = 9;
                  int _cursorIndexOfPrepended = 10;

                  // Runs once: the inner loop drains the cursor and then the method returns.
                  while(true) {
                     while(_cursor.moveToNext()) {
                        if (!_cursor.isNull(_itemKeyIndex)) {
                           String _tmpKey = _cursor.getString(_itemKeyIndex);
                           // Only rows whose key is one of the requested drive ids are kept. Each
                           // one is appended to that drive's list in cursor order.
                           ArrayList<WaypointV1> _tmpRelation = (ArrayList)_map.get(_tmpKey);
                           if (_tmpRelation != null) {
                              // The constructor values are collected first because WaypointV1
                              // takes them through its constructor. id and order_index are
                              // assigned as fields after it is built.
                              Float _tmpLat = null;
                              if (!_cursor.isNull(_cursorIndexOfLat)) {
                                 _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
                              }

                              Float _tmpLon = null;
                              if (!_cursor.isNull(_cursorIndexOfLon)) {
                                 _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
                              }

                              Long _tmp;
                              if (_cursor.isNull(_cursorIndexOfTs)) {
                                 _tmp = null;
                              } else {
                                 _tmp = _cursor.getLong(_cursorIndexOfTs);
                              }

                              // The numeric timestamp becomes a Date through the same static
                              // converter that events use.
                              Date _tmpTs = RoomConverters.fromTimestamp(_tmp);
                              Double _tmpAvgMovingSpeedKmh = null;
                              if (!_cursor.isNull(_cursorIndexOfAvgMovingSpeedKmh)) {
                                 _tmpAvgMovingSpeedKmh = _cursor.getDouble(_cursorIndexOfAvgMovingSpeedKmh);
                              }

                              Double _tmpMaxSpeedKmh = null;
                              if (!_cursor.isNull(_cursorIndexOfMaxSpeedKmh)) {
                                 _tmpMaxSpeedKmh = _cursor.getDouble(_cursorIndexOfMaxSpeedKmh);
                              }

                              Double _tmpSpeedLimitKmh = null;
                              if (!_cursor.isNull(_cursorIndexOfSpeedLimitKmh)) {
                                 _tmpSpeedLimitKmh = _cursor.getDouble(_cursorIndexOfSpeedLimitKmh);
                              }

                              Integer _tmpPhoneMotion = null;
                              if (!_cursor.isNull(_cursorIndexOfPhoneMotion)) {
                                 _tmpPhoneMotion = _cursor.getInt(_cursorIndexOfPhoneMotion);
                              }

                              String _tmp_1;
                              if (_cursor.isNull(_cursorIndexOfDisplayCode)) {
                                 _tmp_1 = null;
                              } else {
                                 _tmp_1 = _cursor.getString(_cursorIndexOfDisplayCode);
                              }

                              // The display_code text is turned into an Integer array by
                              // toArrayIntegers. A NULL column passes null to it.
                              Integer[] _tmpDisplayCode = this.__roomConverters.toArrayIntegers(_tmp_1);
                              Integer _tmp_2;
                              if (_cursor.isNull(_cursorIndexOfPrepended)) {
                                 _tmp_2 = null;
                              } else {
                                 _tmp_2 = _cursor.getInt(_cursorIndexOfPrepended);
                              }

                              Boolean _tmpPrepended;
                              if (_tmp_2 == null) {
                                 _tmpPrepended = null;
                              } else {
                                 // A non-zero prepended value gives true, 0 gives false and NULL
                                 // gives null.
                                 _tmpPrepended = _tmp_2 != 0;
                              }

                              // The arguments must follow the constructor's parameter order. All
                              // of them are boxed, so a NULL column arrives as null.
                              WaypointV1 _item_1 = new WaypointV1(_tmpLat, _tmpLon, _tmpTs, _tmpAvgMovingSpeedKmh, _tmpMaxSpeedKmh, _tmpSpeedLimitKmh, _tmpPhoneMotion, _tmpDisplayCode, _tmpPrepended);
                              // id is set after construction because the constructor does not take
                              // it.
                              if (_cursor.isNull(_cursorIndexOfId)) {
                                 _item_1.id = null;
                              } else {
                                 _item_1.id = _cursor.getString(_cursorIndexOfId);
                              }

                              if (_cursor.isNull(_cursorIndexOfOrderIndex)) {
                                 _item_1.order_index = null;
                              } else {
                                 _item_1.order_index = _cursor.getInt(_cursorIndexOfOrderIndex);
                              }

                              // Appends to the caller's list so the joined result sees this
                              // waypoint.
                              _tmpRelation.add(_item_1);
                           }
                        }
                     }

                     // Leaves once every row has been processed; the finally below closes the
                     // cursor.
                     return;
                  }
               }
            } finally {
               // Closes the cursor on every exit path, including the case where the key column is
               // absent.
               _cursor.close();
            }

         }
      }
   }
}
