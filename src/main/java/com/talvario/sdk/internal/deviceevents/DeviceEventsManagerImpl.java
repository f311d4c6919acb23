/*
 * Stores device events in a local SQLite table, funnelling new events onto one handler thread.
 * record() either captures the elapsed time on the main thread and posts, or re-posts until it
 * runs on the handler's looper. There, recordNow hands the tuple to the TupleWriter and buffers it
 * in pendingTuples. flushRunnable writes that buffer in a single transaction one second after the
 * batch's first tuple. The nested DeviceEventsDb, created lazily by getDbHelper, merges a repeat
 * of the newest row into that row, prunes to the configured maximum, and serves readRecent,
 * deleteSent and clearAll under its own monitor.
 */
package com.talvario.sdk.internal.deviceevents;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class DeviceEventsManagerImpl implements DeviceEventsManagerInterface {
    /**
     * Created lazily by getDbHelper. The database itself is opened only on the first
     * getWritableDatabase call inside the helper.
     */
    private DeviceEventsDb dbHelper;

    public static final String HANDLER_THREAD_NAME = "DeviceEventsHandler";

    /**
     * Column order fixes the cursor indices used by readTuple and insertTuple: 0 id, 1 ts, 2
     * event, 3 last_event_end_ts, 4 count, 5 blob. Reordering it breaks both.
     */
    private static final String[] COLUMNS = {"id", "ts", "event", "last_event_end_ts", "count", "blob"};

    private final Context context;
    private final InternalConfiguration configuration;
    private final TupleWriter tupleWriter;
    private final Handler handler;

    /**
     * Running totals used only for the statistics log lines in insertTuple. deletedCount is reset
     * by clearAll and by deleteSent once the table is empty; the others last as long as this
     * manager.
     */
    private int insertedCount = 0;
    private int deletedCount = 0;
    private int coalescedCount = 0;
    /**
     * Ensures only the first oversized blob in this manager's lifetime is logged. Later ones are
     * dropped silently.
     */
    private boolean blobWarningLogged = false;

    /**
     * Touched only on the handler's thread, by recordNow's else branch and by flushRunnable posted
     * to the same handler, so it needs no locking.
     */
    private final Deque<DeviceEventTuple> pendingTuples = new ArrayDeque<>();
    private final Runnable flushRunnable = () -> flushPending();

    public DeviceEventsManagerImpl(Context context, InternalConfiguration configuration, TupleWriter tupleWriter, Handler handler) {
        this.context = context;
        this.configuration = configuration;
        this.tupleWriter = tupleWriter;
        this.handler = handler;
    }

    private synchronized DeviceEventsDb getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DeviceEventsDb();
        }
        return dbHelper;
    }

    @Override
    public void clear() {
        getDbHelper().clearAll();
    }

    @Override
    public void dump() {
        getDbHelper().dumpToLog();
    }

    @Override
    public List<DeviceEventTuple> getRecent() {
        // Returns null rather than an empty list when the table has no rows or the query fails.
        return getDbHelper().readRecent();
    }

    @Override
    public void onMessageSent(List<DeviceEventTuple> tuples) {
        // Deletes by each tuple's row id, as read from the table by getRecent.
        getDbHelper().deleteSent(tuples);
    }

    /**
     * Runs on the handler thread one second after a batch starts. Copying first hands insertAll a
     * fixed list. Clearing afterwards lets the next recordNow start a new batch and schedule the
     * next flush.
     */
    private void flushPending() {
        List<DeviceEventTuple> batch = new ArrayList<>(pendingTuples);
        getDbHelper().insertAll(batch);
        pendingTuples.clear();
    }

    /**
     * Re-posts via record(tuple) until it runs on the handler's looper. Only then is the tuple
     * written to the TupleWriter and buffered, so TupleWriter order matches handler order.
     */
    private void recordNow(DeviceEventTuple tuple) {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> record(tuple));
        } else {
            tupleWriter.record(tuple);
            CLog.v("DeviceEventsManager", "recorded in TupleWriter");

            // Buffer tuples and write them to the database in one batch after a short delay
            pendingTuples.add(tuple);
            // The first tuple of a batch starts the 1000 ms delay, so the batch is written 1 s
            // after that tuple. Later tuples join the batch without postponing the write.
            if (pendingTuples.size() == 1) {
                // Dropping any queued flush before posting keeps at most one flushRunnable pending
                // at a time.
                handler.removeCallbacks(flushRunnable);
                handler.postDelayed(flushRunnable, 1000);
            }
        }
    }

    /**
     * Runs on the handler thread after recordAsync. For example, if the event was captured at
     * elapsed 5000 ms and this runs at 5030 ms, the tuple gets the filter engine clock minus 30
     * ms, which undoes the posting delay.
     */
    private void recordAtElapsed(long elapsedRealtime, DeviceEvent event) {
        // Shift the filter engine clock back by the time elapsed since the event was captured
        long timestamp = (Clock.getFilterEngineClock() - (SystemClock.elapsedRealtime() - elapsedRealtime));
        recordNow(new DeviceEventTuple(event, timestamp));
    }

    @Override
    public void record(DeviceEvent event) {
        // Main-thread callers only capture the time and post, keeping database work off the main
        // thread. Other threads build the tuple immediately, and recordNow moves it to the handler
        // thread if needed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            recordAsync(event);
        } else {
            recordNow(new DeviceEventTuple(event));
        }
    }

    @Override
    public void record(DeviceEventTuple tuple) {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> record(tuple));
        } else {
            recordNow(tuple);
        }
    }

    private void recordAsync(DeviceEvent event) {
        // Taken before posting so that queueing delay on the handler is not counted in the event's
        // timestamp.
        final long now = SystemClock.elapsedRealtime();
        // capture the time now and record on the handler thread
        handler.post(() -> recordAtElapsed(now, event));
    }

    /**
     * SQLite helper for the device events table.
     */
    public class DeviceEventsDb extends SQLiteOpenHelper {

        private static final String TABLE_NAME = "device_events";
        /**
         * Resolves to device_events.talvario.db.
         */
        private static final String DB_NAME = TABLE_NAME + ".talvario.db";

        private static final int DATABASE_VERSION = 1;

        /**
         * Uses the outer manager's context, which is why this is an inner class rather than a
         * static one.
         */
        public DeviceEventsDb() {
            super(context, DB_NAME, null, DATABASE_VERSION);
            CLog.d("DeviceEventsManager", "db init");
        }

        private SQLiteDatabase getWritableDb() {
            return getWritableDatabase();
        }

        /**
         * Logs each stored row with its position in ts order. If readRecent yields null, because
         * the table is empty or the read failed, it logs a single line instead.
         */
        public synchronized void dumpToLog() {
            List<DeviceEventTuple> tuples = readRecent();
            if (tuples != null) {
                int i = 0;
                for (DeviceEventTuple tuple : tuples) {
                    CLog.i("DeviceEventsManager", i + " " + tuple);
                    ++i;
                }
            } else {
                CLog.i("DeviceEventsManager", "Database is empty");
            }
        }

        /**
         * Expects the cursor on a row in COLUMNS order. A blob that is not valid JSON is logged
         * and returned as null rather than failing the read. Null count and end-time columns stay
         * null.
         */
        private DeviceEventTuple readTuple(Cursor cursor) {
            Map<String, ?> blob = null;
            if (!cursor.isNull(5)) {
                try {
                    String json = cursor.getString(5);
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    blob = GsonHelper.getGson().fromJson(json, type);
                } catch (JsonSyntaxException e) {
                    CLog.di("DeviceEventsManager", "getTuple", e.toString());
                }
            }
            DeviceEventTuple et = new DeviceEventTuple(cursor.getLong(0), cursor.getLong(1), DeviceEvent.Companion.valueOf(cursor.getInt(2)), (cursor.isNull(3) ? null : cursor.getLong(3)), (cursor.isNull(4) ? null : cursor.getInt(4)), blob);
            return et;
        }

        /**
         * Opens the writable database even for reads. Any exception is logged and becomes a null
         * result, and the cursor is closed on every path.
         */
        public synchronized List<DeviceEventTuple> readRecent() {
            List<DeviceEventTuple> events = null;
            Cursor cursor = null;
            try {
                SQLiteDatabase db = getWritableDb();
                cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, "ts asc", null);
                while (cursor.moveToNext()) {
                    if (events == null) {
                        events = new ArrayList<>();
                    }
                    DeviceEventTuple tuple = readTuple(cursor);
                    events.add(tuple);
                }
            } catch (Exception ex3) {
                CLog.e("DeviceEventsManager", "getRecent ", ex3);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return events;
        }

        /**
         * All tuples of a batch share one transaction. If any insert throws, endTransaction runs
         * without setTransactionSuccessful and the whole batch is rolled back.
         */
        private synchronized void insertAll(List<DeviceEventTuple> batch) {
            SQLiteDatabase db = getWritableDb();
            db.beginTransaction();
            try {
                for (DeviceEventTuple tuple : batch) {
                    insertTuple(db, tuple);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /**
         * Records a tuple in the database. If the last stored event is the same as
         * the tuple, updates the previous record instead of inserting a new one.
         */
        private synchronized void insertTuple(SQLiteDatabase db, DeviceEventTuple tuple) {
            // Read for each tuple, so a configuration change applies from the next insert. Zero or
            // a negative value disables storage entirely.
            int maxDeviceEvents = configuration.getMaxRetainedDeviceEvents();
            if (maxDeviceEvents <= 0) {
                // we don't record anything
                CLog.di("DeviceEventsManager", "record", "Feature disabled");
                return;
            }

            // store the blob as a JSON string, dropping it when it is too long
            String blob = null;
            if (tuple.getBlob() != null) {
                blob = GsonHelper.getGson().toJson(tuple.getBlob());
                // The 2048 limit counts characters of the JSON string. The event is still stored,
                // just without its blob.
                if (blob.length() > 2048) {
                    if (!blobWarningLogged) {
                        String smallBlob = StringUtils.getShortenedString(blob);
                        CLog.w("DeviceEventsManager", "Dropping long blob " + smallBlob + " from " + tuple.getEvent());
                        blobWarningLogged = true;
                    }
                    blob = null;
                }
            }

            // check whether last event is same as new one. If so, update it.
            Cursor c = null;
            try {
                // Looks only at the newest row by id (the last one inserted), not the newest by
                // ts.
                c = db.query(TABLE_NAME, COLUMNS, null, null, null, null, "id desc", "1");
                while (c.moveToNext()) {
                    // Coalescing needs the same event code and identical stored blob text, with
                    // two nulls counting as equal. Any mismatch falls through to the break, and a
                    // new row is inserted.
                    if (tuple.getEvent().getValue() == c.getInt(2)) {
                        // same type event, check blob
                        if (((blob == null) && c.isNull(5)) ||
                            ((blob != null) && !c.isNull(5) && blob.equals(c.getString(5)))) {

                            // update last event end time and count
                            ++coalescedCount;
                            ContentValues values = new ContentValues();
                            // A null count means the row has not been merged yet and stands for
                            // one occurrence. The stored count therefore goes null, 2, 3 as the
                            // same event arrives a first, second and third time.
                            int count = c.isNull(4) ? 2 : (c.getInt(4) + 1);
                            values.put("count", count);
                            values.put("last_event_end_ts", tuple.getTs());
                            // The row keeps its original ts; only the end time of the latest
                            // repeat and the count change.
                            db.update(TABLE_NAME, values, "id = ?", new String[]{"" + c.getLong(0)});
                            CLog.v("DeviceEventsManager", "Updated record for event " + tuple.getEvent());
                            return;
                        }
                    }
                    break;
                }
            } catch (Exception ex) {
                // A failed lookup is only logged, and the tuple is then inserted as a new row.
                CLog.e("DeviceEventsManager", "record query", ex);
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            // insert new event
            ++insertedCount;
            int count = 0;
            try {
                // Keeps the newest maxDeviceEvents - 1 rows by ts, so the insert below brings the
                // table back to at most the maximum. For example, with a maximum of 100 and 100
                // stored rows, the oldest row is removed and the insert makes 100 again. With a
                // maximum of 1, LIMIT 0 empties the table first.
                count = db.delete(TABLE_NAME, "id NOT IN (SELECT id from " + TABLE_NAME +
                                " ORDER BY ts DESC LIMIT " + (maxDeviceEvents - 1) + ")", null);
                deletedCount += count;
            } catch (Exception ex2) {
                CLog.e("DeviceEventsManager", "record delete", ex2);
            }

            // count and last_event_end_ts stay null on insert. They are set only when a later
            // identical event is coalesced into this row.
            ContentValues values = new ContentValues();
            values.put("ts", tuple.getTs());
            values.put("event", tuple.getEvent().getValue());
            if (blob != null) {
                values.put("blob", blob);
            }
            db.insert(TABLE_NAME, null, values);
            long rows = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
            // True on every max(maxDeviceEvents / 10, 1)-th insert. For example, a maximum of 100
            // logs the totals on every 10th insert, and any maximum below 20 logs on every insert.
            boolean needToClean = (insertedCount) % Math.max(maxDeviceEvents / 10, 1) == 0;
            if (rows >= maxDeviceEvents) {
                if (count > 0) {
                    CLog.i("DeviceEventsManager", "Reached max number of entries, " + maxDeviceEvents + ".  Older entries will be deleted");
                } else {
                    CLog.i("DeviceEventsManager", "Reached max number of entries, " + maxDeviceEvents);
                }
            }

            CLog.v("DeviceEventsManager", "inserted " + tuple + " rowCount=" + rows);
            // Also logs when deletedCount is exactly 1, which happens when the first pruning since
            // the last reset removes a single row.
            if (needToClean || (deletedCount == 1)) {
                CLog.i("DeviceEventsManager", "Storing " + rows + " rows. Total inserted=" + insertedCount +
                        " deleted=" + deletedCount + " coalesced=" + coalescedCount);
            }
        }

        /**
         * A null list is ignored. A tuple whose row is already gone only lowers deletedRows and
         * triggers the mismatch warning.
         */
        public synchronized void deleteSent(List<DeviceEventTuple> list) {
            if (list == null) {
                return;
            }
            int deletedRows = 0;
            for (DeviceEventTuple t : list) {
                SQLiteDatabase db = getWritableDb();
                int count = db.delete(TABLE_NAME, "id = ?", new String[]{"" + t.getRowId()});
                deletedRows += count;
            }
            CLog.i("DeviceEventsManager", "onMessageSent deleted " + deletedRows);
            if (list.size() != deletedRows) {
                CLog.w("DeviceEventsManager", "onMessageSent: expected to delete " + list.size() + " but deleted " + deletedRows + " instead");
            }
            long rows = DatabaseUtils.queryNumEntries(getWritableDb(), TABLE_NAME);
            // Resetting deletedCount once the table is empty re-arms the deletedCount == 1
            // statistics log in insertTuple.
            if (rows == 0) {
                deletedCount = 0;
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            CLog.d("DeviceEventsManager", "Creating database");
            String createCommand = "CREATE TABLE " + TABLE_NAME +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "ts INTEGER not null, " +
                    "event INTEGER not null, " +
                    "last_event_end_ts INTEGER, " +
                    "count INTEGER, " +
                    "blob TEXT)";

            db.execSQL(createCommand);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Only an upgrade to DATABASE_VERSION is handled, by dropping and recreating the
            // table, which discards every stored event. Any other target version throws.
            if (newVersion != DATABASE_VERSION) {
                CLog.w("DeviceEventsManager", "someone updated the sqlite db version without updating OpenHelper");
                throw new SQLiteException("someone updated the sqlite db version without updating OpenHelper");
            } else {
                CLog.i("DeviceEventsManager", "Upgrading database");
                CLog.i("DeviceEventsManager", "Upgrading database by dropping tables and recreating.");
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
                onCreate(db);
            }
        }

        /**
         * Failures are logged, not thrown. deletedCount is reset only when the delete succeeds.
         */
        public synchronized void clearAll() {
            try {
                SQLiteDatabase db = getWritableDb();
                int count = db.delete(TABLE_NAME, null, null);
                CLog.i("DeviceEventsManager", "Cleared " + count + " from database");
                deletedCount = 0;
            } catch (Exception ex) {
                CLog.e("DeviceEventsManager", "Clear database", ex);
            }
        }

    }
}
