/*
 * Room database implementation for two tables, geofence and trip, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables
 * and forwards lifecycle events to registered callbacks. It then hands that delegate to the
 * configured SQLite helper factory. geofenceDao() and tripDao() each create their DAO lazily, once
 * per database instance. clearAllTables() empties both tables in one transaction and then compacts
 * the file.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DriveDetectorDb_Impl extends DriveDetectorDb {
    /**
     * Volatile so that a DAO published inside the synchronized block is fully visible to threads
     * reading it on the unlocked fast path.
     */
    private volatile GeofenceDao _geofenceDao;
    private volatile TripDao _tripDao;

    @Override  // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = ((RoomDatabase)this).getOpenHelper().getWritableDatabase();
        try {
            ((RoomDatabase)this).beginTransaction();
            // Both deletes run in one transaction, so either both tables are emptied or, on
            // failure, neither is.
            _db.execSQL("DELETE FROM `geofence`");
            _db.execSQL("DELETE FROM `trip`");
            ((RoomDatabase)this).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this).endTransaction();
            // Runs in finally, so the checkpoint happens even if a delete threw; it flushes the
            // write-ahead log into the main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if(!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override  // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Flows that watch geofence or trip are notified through this tracker, so any new table
        // must be listed here. The two empty maps mean there are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"geofence", "trip"});
    }

    @Override  // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; raising it requires a migration or a destructive drop
        // through dropAllTables.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Time values are split into bootCount, elapsedRealtimeNanos and systemMillis
                // columns, and only systemMillis may be null. This DDL must match onValidateSchema
                // column for column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `geofence` (`type` TEXT NOT NULL, `transition` TEXT NOT NULL, `initialTrigger` TEXT, `radius` REAL NOT NULL, `plantTime_bootCount` INTEGER NOT NULL, `plantTime_elapsedRealtimeNanos` INTEGER NOT NULL, `plantTime_systemMillis` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL, `payloadTime_bootCount` INTEGER NOT NULL, `payloadTime_elapsedRealtimeNanos` INTEGER NOT NULL, `payloadTime_systemMillis` INTEGER, `time_bootCount` INTEGER NOT NULL, `time_elapsedRealtimeNanos` INTEGER NOT NULL, `time_systemMillis` INTEGER, PRIMARY KEY(`type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER NOT NULL, `startTime_bootCount` INTEGER NOT NULL, `startTime_elapsedRealtimeNanos` INTEGER NOT NULL, `startTime_systemMillis` INTEGER, `stopTime_bootCount` INTEGER NOT NULL, `stopTime_elapsedRealtimeNanos` INTEGER NOT NULL, `stopTime_systemMillis` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` REAL, `payloadTime_bootCount` INTEGER, `payloadTime_elapsedRealtimeNanos` INTEGER, `payloadTime_systemMillis` INTEGER, `time_bootCount` INTEGER, `time_elapsedRealtimeNanos` INTEGER, `time_systemMillis` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 makes INSERT OR REPLACE keep exactly one row holding the schema
                // hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7461a3a2be0f4a6ad546ca467e1250b')");
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs during destructive migration; callbacks are told after both tables are
                // gone.
                db.execSQL("DROP TABLE IF EXISTS `geofence`");
                db.execSQL("DROP TABLE IF EXISTS `trip`");
                // mCallbacks may be null when no callbacks were registered, hence the check.
                List callbacks = DriveDetectorDb_Impl.this.mCallbacks;
                if(callbacks != null) {
                    for(Object callback: callbacks) {
                        ((RoomDatabase.Callback)callback).onDestructiveMigration(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List callbacks = DriveDetectorDb_Impl.this.mCallbacks;
                if(callbacks != null) {
                    for(Object callback: callbacks) {
                        ((RoomDatabase.Callback)callback).onCreate(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker is initialised before user onOpen
                // callbacks run, so those callbacks can already query and observe tables.
                DriveDetectorDb_Impl.this.mDatabase = db;
                DriveDetectorDb_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = DriveDetectorDb_Impl.this.mCallbacks;
                if(callbacks != null) {
                    for(Object callback: callbacks) {
                        ((RoomDatabase.Callback)callback).onOpen(db);
                    }
                }
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override  // androidx.room.RoomOpenHelper$Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The Column arguments are name, affinity, not-null flag, primary-key position (0
                // if not part of the key), default value and origin. For example, type is TEXT,
                // not null, position 1, matching PRIMARY KEY(`type`).
                HashMap geofenceColumns = new HashMap(16);
                geofenceColumns.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
                geofenceColumns.put("transition", new TableInfo.Column("transition", "TEXT", true, 0, null, 1));
                geofenceColumns.put("initialTrigger", new TableInfo.Column("initialTrigger", "TEXT", false, 0, null, 1));
                geofenceColumns.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
                geofenceColumns.put("plantTime_bootCount", new TableInfo.Column("plantTime_bootCount", "INTEGER", true, 0, null, 1));
                geofenceColumns.put("plantTime_elapsedRealtimeNanos", new TableInfo.Column("plantTime_elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                geofenceColumns.put("plantTime_systemMillis", new TableInfo.Column("plantTime_systemMillis", "INTEGER", false, 0, null, 1));
                geofenceColumns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                geofenceColumns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                geofenceColumns.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, 1));
                geofenceColumns.put("payloadTime_bootCount", new TableInfo.Column("payloadTime_bootCount", "INTEGER", true, 0, null, 1));
                geofenceColumns.put("payloadTime_elapsedRealtimeNanos", new TableInfo.Column("payloadTime_elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                geofenceColumns.put("payloadTime_systemMillis", new TableInfo.Column("payloadTime_systemMillis", "INTEGER", false, 0, null, 1));
                geofenceColumns.put("time_bootCount", new TableInfo.Column("time_bootCount", "INTEGER", true, 0, null, 1));
                geofenceColumns.put("time_elapsedRealtimeNanos", new TableInfo.Column("time_elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                geofenceColumns.put("time_systemMillis", new TableInfo.Column("time_systemMillis", "INTEGER", false, 0, null, 1));
                HashSet geofenceForeignKeys = new HashSet(0);
                TableInfo geofenceExpected = new TableInfo("geofence", geofenceColumns, geofenceForeignKeys, new HashSet(0));
                TableInfo geofenceFound = TableInfo.read(db, "geofence");
                // Returns on the first mismatch, so trip is not checked when geofence fails. The
                // message prints both schemas to show which column differs.
                if(!geofenceExpected.equals(geofenceFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "geofence(com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceEntity).\n Expected:\n" + geofenceExpected + "\n Found:\n" + geofenceFound);
                }
                HashMap tripColumns = new HashMap(16);
                tripColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                tripColumns.put("startTime_bootCount", new TableInfo.Column("startTime_bootCount", "INTEGER", true, 0, null, 1));
                tripColumns.put("startTime_elapsedRealtimeNanos", new TableInfo.Column("startTime_elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                tripColumns.put("startTime_systemMillis", new TableInfo.Column("startTime_systemMillis", "INTEGER", false, 0, null, 1));
                tripColumns.put("stopTime_bootCount", new TableInfo.Column("stopTime_bootCount", "INTEGER", true, 0, null, 1));
                tripColumns.put("stopTime_elapsedRealtimeNanos", new TableInfo.Column("stopTime_elapsedRealtimeNanos", "INTEGER", true, 0, null, 1));
                tripColumns.put("stopTime_systemMillis", new TableInfo.Column("stopTime_systemMillis", "INTEGER", false, 0, null, 1));
                // In trip, location and the payloadTime and time columns are nullable, unlike in
                // geofence, matching the trip DDL.
                tripColumns.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                tripColumns.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                tripColumns.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0, null, 1));
                tripColumns.put("payloadTime_bootCount", new TableInfo.Column("payloadTime_bootCount", "INTEGER", false, 0, null, 1));
                tripColumns.put("payloadTime_elapsedRealtimeNanos", new TableInfo.Column("payloadTime_elapsedRealtimeNanos", "INTEGER", false, 0, null, 1));
                tripColumns.put("payloadTime_systemMillis", new TableInfo.Column("payloadTime_systemMillis", "INTEGER", false, 0, null, 1));
                tripColumns.put("time_bootCount", new TableInfo.Column("time_bootCount", "INTEGER", false, 0, null, 1));
                tripColumns.put("time_elapsedRealtimeNanos", new TableInfo.Column("time_elapsedRealtimeNanos", "INTEGER", false, 0, null, 1));
                tripColumns.put("time_systemMillis", new TableInfo.Column("time_systemMillis", "INTEGER", false, 0, null, 1));
                HashSet tripForeignKeys = new HashSet(0);
                TableInfo tripExpected = new TableInfo("trip", tripColumns, tripForeignKeys, new HashSet(0));
                TableInfo tripFound = TableInfo.read(db, "trip");
                // Returns a passing result only when both tables match their expected layout
                // exactly. A failing result makes RoomOpenHelper refuse to open the database.
                return tripExpected.equals(tripFound) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, "trip(com.talvario.mobilesdk.drivedetector.internal.persistence.model.TripEntity).\n Expected:\n" + tripExpected + "\n Found:\n" + tripFound);
            }
        }, "d7461a3a2be0f4a6ad546ca467e1250b", "e976212e9242cf767b07b329283b35f1");
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The configured name is passed through unchanged; a null name gives an in-memory
        // database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        // Wraps RoomOpenHelper as the SQLite callback, so create, open and upgrade events reach
        // the delegate above.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override  // com.talvario.mobilesdk.drivedetector.internal.persistence.DriveDetectorDb
    public GeofenceDao geofenceDao() {
        // Double-checked locking: the unlocked read serves the common case, and the locked recheck
        // ensures only one GeofenceDao_Impl is created.
        if(this._geofenceDao != null) {
            return this._geofenceDao;
        }
        synchronized(this) {
            if(this._geofenceDao == null) {
                this._geofenceDao = new GeofenceDao_Impl(this);
            }
            return this._geofenceDao;
        }
    }

    @Override  // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations at this version, so an empty list is returned.
        return new ArrayList<>();
    }

    @Override  // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override  // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs; Room checks
        // these against the converters supplied when the database is built.
        HashMap typeConverters = new HashMap();
        typeConverters.put(GeofenceDao.class, GeofenceDao_Impl.getRequiredConverters());
        typeConverters.put(TripDao.class, TripDao_Impl.getRequiredConverters());
        return typeConverters;
    }

    @Override  // com.talvario.mobilesdk.drivedetector.internal.persistence.DriveDetectorDb
    public TripDao tripDao() {
        // Same lazy, double-checked creation as geofenceDao(), guarded by the same monitor.
        if(this._tripDao != null) {
            return this._tripDao;
        }
        synchronized(this) {
            if(this._tripDao == null) {
                this._tripDao = new TripDao_Impl(this);
            }
            return this._tripDao;
        }
    }
}
