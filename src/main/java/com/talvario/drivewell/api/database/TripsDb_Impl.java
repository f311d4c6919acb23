/*
 * Implements the trips database on Room with four tables, for drives, events, way points and
 * reverse geocodes. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop,
 * open and validate those tables, then passes it to the configured SQLite helper factory. On open,
 * the live layout is checked against the expected one table by table. The invalidation tracker
 * watches the same four tables, and clearAllTables empties them in one transaction. Each DAO
 * getter builds its DAO lazily and caches it, using this instance as the shared lock.
 */
package com.talvario.drivewell.api.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.talvario.drivewell.api.dao.DrivesDAO;
import com.talvario.drivewell.api.dao.DrivesDAO_Impl;
import com.talvario.drivewell.api.dao.EventsDAO;
import com.talvario.drivewell.api.dao.EventsDAO_Impl;
import com.talvario.drivewell.api.dao.GeoCodeDAO;
import com.talvario.drivewell.api.dao.GeoCodeDAO_Impl;
import com.talvario.drivewell.api.dao.WayPointsDAO;
import com.talvario.drivewell.api.dao.WayPointsDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;

/**
 * Suppresses the warnings raised by the raw HashSet values passed into TableInfo during schema
 * checks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripsDb_Impl extends TripsDb {

  // Cached DAO, built on the first call to drivesDao. It is volatile so that a value stored inside
  // the synchronized block is seen by threads reading it on the lock-free fast path.
  private volatile DrivesDAO _drivesDAO;

  // Cached events DAO, set once by eventsDao under the same volatile double-checked pattern.
  private volatile EventsDAO _eventsDAO;

  // Cached geocode DAO, set once by geoCodeDao.
  private volatile GeoCodeDAO _geoCodeDAO;

  // Cached way points DAO, set once by wayPointsDao.
  private volatile WayPointsDAO _wayPointsDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room compares schema version 5 with the stored file's version to decide whether to create,
    // migrate or just open the database. The first string after the delegate must equal the
    // identity hash that createAllTables writes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Only id is NOT NULL here. A drive's way points and events are also kept as TEXT columns.
        // transportation_mode has an explicit DEFAULT NULL, which validation below expects as the
        // default text NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `drives_table` (`id` TEXT NOT NULL, `dataset_id` INTEGER, `user_id` INTEGER, `vehicle_id` TEXT, `hide` INTEGER, `utc_offset` TEXT, `start` TEXT, `end` TEXT, `distanceMapmatchedKm` REAL, `starRating` REAL, `starRatingAccel` REAL, `starRatingBrake` REAL, `starRatingTurn` REAL, `starRatingSpeeding` REAL, `starRatingPhoneMotion` REAL, `night` TEXT, `tag_mac_address` TEXT, `passenger_star_rating` REAL, `stopReason` TEXT, `classificationLabel` TEXT, `wayPoints` TEXT, `events` TEXT, `starRatingNight` REAL, `starRatingSmoothness` REAL, `starRatingAwareness` REAL, `starRatingRoads` REAL, `passengerScore` REAL, `score` REAL, `tagOnly` INTEGER, `nightDrivingSeconds` INTEGER, `phoneMotionSeconds` INTEGER, `speedingSeconds` INTEGER, `idleSeconds` INTEGER, `transportation_mode` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        // Rows are keyed by drive id plus event_index, so one drive can hold many events. The
        // numeric measurement columns default to -1, and minor defaults to 0, when an insert omits
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`id` TEXT NOT NULL, `event_index` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL DEFAULT NULL, `lon` REAL DEFAULT NULL, `value` REAL NOT NULL DEFAULT -1, `map_event_type` INTEGER, `isSevere` INTEGER NOT NULL DEFAULT -1, `minor` INTEGER NOT NULL DEFAULT 0, `speedKmh` REAL NOT NULL DEFAULT -1, `durationSec` REAL NOT NULL DEFAULT -1, `speed_delta_kmh` REAL NOT NULL DEFAULT -1, `duration_for_speed_delta_sec` REAL NOT NULL DEFAULT -1, `turn_dps` REAL NOT NULL DEFAULT -1, `speedLimitKmh` REAL NOT NULL DEFAULT -1, `sub_type` TEXT DEFAULT NULL, PRIMARY KEY(`id`, `event_index`))");
        // Uses the same composite-key pattern as events, with order_index giving each way point's
        // position within a drive.
        db.execSQL("CREATE TABLE IF NOT EXISTS `way_points_table` (`id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `lat` REAL DEFAULT NULL, `lon` REAL DEFAULT NULL, `ts` INTEGER NOT NULL, `avg_moving_speed_kmh` REAL NOT NULL DEFAULT -1, `max_speed_kmh` REAL NOT NULL DEFAULT -1, `speed_limit_kmh` REAL NOT NULL DEFAULT -1, `phone_motion` INTEGER DEFAULT NULL, `display_code` TEXT DEFAULT NULL, `prepended` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`, `order_index`))");
        // One row per id. Both status columns default to 0, and every text column defaults to
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reverse_geo_codes_table` (`id` TEXT NOT NULL, `start_geo_status` INTEGER NOT NULL DEFAULT 0, `start_geo_locality` TEXT DEFAULT NULL, `start_geo_admin_area` TEXT DEFAULT NULL, `start_geo_country_code` TEXT DEFAULT NULL, `end_geo_status` INTEGER NOT NULL DEFAULT 0, `end_geo_locality` TEXT DEFAULT NULL, `end_geo_admin_area` TEXT DEFAULT NULL, `end_geo_country_code` TEXT DEFAULT NULL, `reverse_geo_coded_text` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash lets a later open detect a file created for a different schema.
        // It must stay equal to the hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4177d2ddce126ffdde6e0de222d4473')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the four data tables but leaves room_master_table in place.
        db.execSQL("DROP TABLE IF EXISTS `drives_table`");
        db.execSQL("DROP TABLE IF EXISTS `events_table`");
        db.execSQL("DROP TABLE IF EXISTS `way_points_table`");
        db.execSQL("DROP TABLE IF EXISTS `reverse_geo_codes_table`");
        // Callbacks hear of the destructive migration only after all four drops have run. The loop
        // is skipped when mCallbacks is null, and otherwise calls each callback in list order.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Room calls this after createAllTables, so each registered callback sees a database whose
        // tables already exist.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before internalInitInvalidationTracker prepares change tracking on
        // this connection, and before callbacks run, so that both can reach the database through
        // this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears any full-text-search sync triggers so that migrations run without them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migrating; the method is intentionally empty.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected layout of drives_table; the capacity 34 equals its column count. Column
        // arguments are name, declared type, NOT NULL flag, primary-key position (0 when not in
        // the key) and default SQL text. For example, id is TEXT, NOT NULL, key position 1, with
        // no default.
        final HashMap<String, TableInfo.Column> _columnsDrivesTable = new HashMap<String, TableInfo.Column>(34);
        _columnsDrivesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDrivesTable.put("dataset_id", new TableInfo.Column("dataset_id", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("vehicle_id", new TableInfo.Column("vehicle_id", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("hide", new TableInfo.Column("hide", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("utc_offset", new TableInfo.Column("utc_offset", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("start", new TableInfo.Column("start", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("end", new TableInfo.Column("end", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("distanceMapmatchedKm", new TableInfo.Column("distanceMapmatchedKm", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRating", new TableInfo.Column("starRating", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingAccel", new TableInfo.Column("starRatingAccel", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingBrake", new TableInfo.Column("starRatingBrake", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingTurn", new TableInfo.Column("starRatingTurn", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingSpeeding", new TableInfo.Column("starRatingSpeeding", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingPhoneMotion", new TableInfo.Column("starRatingPhoneMotion", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("night", new TableInfo.Column("night", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("tag_mac_address", new TableInfo.Column("tag_mac_address", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("passenger_star_rating", new TableInfo.Column("passenger_star_rating", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("stopReason", new TableInfo.Column("stopReason", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("classificationLabel", new TableInfo.Column("classificationLabel", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("wayPoints", new TableInfo.Column("wayPoints", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("events", new TableInfo.Column("events", "TEXT", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingNight", new TableInfo.Column("starRatingNight", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingSmoothness", new TableInfo.Column("starRatingSmoothness", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingAwareness", new TableInfo.Column("starRatingAwareness", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("starRatingRoads", new TableInfo.Column("starRatingRoads", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("passengerScore", new TableInfo.Column("passengerScore", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("score", new TableInfo.Column("score", "REAL", false, 0, null, 1));
        _columnsDrivesTable.put("tagOnly", new TableInfo.Column("tagOnly", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("nightDrivingSeconds", new TableInfo.Column("nightDrivingSeconds", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("phoneMotionSeconds", new TableInfo.Column("phoneMotionSeconds", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("speedingSeconds", new TableInfo.Column("speedingSeconds", "INTEGER", false, 0, null, 1));
        _columnsDrivesTable.put("idleSeconds", new TableInfo.Column("idleSeconds", "INTEGER", false, 0, null, 1));
        // The default is the literal text NULL, matching DEFAULT NULL in the CREATE statement. A
        // live column with no default or a different one would fail the comparison.
        _columnsDrivesTable.put("transportation_mode", new TableInfo.Column("transportation_mode", "TEXT", false, 0, "NULL", 1));
        // Empty expected sets mean the live table must also have no foreign keys and no indices to
        // match.
        final HashSet _foreignKeysDrivesTable = new HashSet<>(0);
        final HashSet _indicesDrivesTable = new HashSet<>(0);
        final TableInfo _infoDrivesTable = new TableInfo("drives_table", _columnsDrivesTable, _foreignKeysDrivesTable, _indicesDrivesTable);
        // Reads the live table's columns, keys and indices from the open database for comparison.
        final TableInfo _existingDrivesTable = TableInfo.read(db, "drives_table");
        // The first mismatching table ends validation with a failed result naming the table, its
        // entity class and both layouts. Later tables are not checked.
        if (!_infoDrivesTable.equals(_existingDrivesTable)) {
          return new RoomOpenHelper.ValidationResult(false, ("drives_table(com.talvario.drivewell.api.pojo.DriveV1).\n"
                  + " Expected:\n" + _infoDrivesTable + "\n"
                  + " Found:\n" + _existingDrivesTable));
        }
        // id and event_index must hold key positions 1 and 2, in that order, matching PRIMARY
        // KEY(`id`, `event_index`).
        final HashMap<String, TableInfo.Column> _columnsEventsTable = new HashMap<String, TableInfo.Column>(17);
        _columnsEventsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEventsTable.put("event_index", new TableInfo.Column("event_index", "INTEGER", true, 2, null, 1));
        _columnsEventsTable.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, 1));
        _columnsEventsTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsEventsTable.put("lat", new TableInfo.Column("lat", "REAL", false, 0, "NULL", 1));
        _columnsEventsTable.put("lon", new TableInfo.Column("lon", "REAL", false, 0, "NULL", 1));
        // This column is NOT NULL with default -1, so both the flag and the text -1 must match the
        // live column.
        _columnsEventsTable.put("value", new TableInfo.Column("value", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("map_event_type", new TableInfo.Column("map_event_type", "INTEGER", false, 0, null, 1));
        _columnsEventsTable.put("isSevere", new TableInfo.Column("isSevere", "INTEGER", true, 0, "-1", 1));
        _columnsEventsTable.put("minor", new TableInfo.Column("minor", "INTEGER", true, 0, "0", 1));
        _columnsEventsTable.put("speedKmh", new TableInfo.Column("speedKmh", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("durationSec", new TableInfo.Column("durationSec", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("speed_delta_kmh", new TableInfo.Column("speed_delta_kmh", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("duration_for_speed_delta_sec", new TableInfo.Column("duration_for_speed_delta_sec", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("turn_dps", new TableInfo.Column("turn_dps", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("speedLimitKmh", new TableInfo.Column("speedLimitKmh", "REAL", true, 0, "-1", 1));
        _columnsEventsTable.put("sub_type", new TableInfo.Column("sub_type", "TEXT", false, 0, "NULL", 1));
        final HashSet _foreignKeysEventsTable = new HashSet<>(0);
        final HashSet _indicesEventsTable = new HashSet<>(0);
        final TableInfo _infoEventsTable = new TableInfo("events_table", _columnsEventsTable, _foreignKeysEventsTable, _indicesEventsTable);
        final TableInfo _existingEventsTable = TableInfo.read(db, "events_table");
        if (!_infoEventsTable.equals(_existingEventsTable)) {
          return new RoomOpenHelper.ValidationResult(false, ("events_table(com.talvario.drivewell.api.pojo.EventV1).\n"
                  + " Expected:\n" + _infoEventsTable + "\n"
                  + " Found:\n" + _existingEventsTable));
        }
        // Seventeen events columns were checked above; way_points_table expects 11. ts is NOT NULL
        // with no default, so every inserted way point must supply a timestamp.
        final HashMap<String, TableInfo.Column> _columnsWayPointsTable = new HashMap<String, TableInfo.Column>(11);
        _columnsWayPointsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWayPointsTable.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
        _columnsWayPointsTable.put("lat", new TableInfo.Column("lat", "REAL", false, 0, "NULL", 1));
        _columnsWayPointsTable.put("lon", new TableInfo.Column("lon", "REAL", false, 0, "NULL", 1));
        _columnsWayPointsTable.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsWayPointsTable.put("avg_moving_speed_kmh", new TableInfo.Column("avg_moving_speed_kmh", "REAL", true, 0, "-1", 1));
        _columnsWayPointsTable.put("max_speed_kmh", new TableInfo.Column("max_speed_kmh", "REAL", true, 0, "-1", 1));
        _columnsWayPointsTable.put("speed_limit_kmh", new TableInfo.Column("speed_limit_kmh", "REAL", true, 0, "-1", 1));
        _columnsWayPointsTable.put("phone_motion", new TableInfo.Column("phone_motion", "INTEGER", false, 0, "NULL", 1));
        _columnsWayPointsTable.put("display_code", new TableInfo.Column("display_code", "TEXT", false, 0, "NULL", 1));
        // prepended is NOT NULL with default 0, matching the CREATE statement; the schema check
        // requires both the flag and the text 0 to agree with the live column.
        _columnsWayPointsTable.put("prepended", new TableInfo.Column("prepended", "INTEGER", true, 0, "0", 1));
        final HashSet _foreignKeysWayPointsTable = new HashSet<>(0);
        final HashSet _indicesWayPointsTable = new HashSet<>(0);
        final TableInfo _infoWayPointsTable = new TableInfo("way_points_table", _columnsWayPointsTable, _foreignKeysWayPointsTable, _indicesWayPointsTable);
        final TableInfo _existingWayPointsTable = TableInfo.read(db, "way_points_table");
        if (!_infoWayPointsTable.equals(_existingWayPointsTable)) {
          return new RoomOpenHelper.ValidationResult(false, ("way_points_table(com.talvario.drivewell.api.pojo.WaypointV1).\n"
                  + " Expected:\n" + _infoWayPointsTable + "\n"
                  + " Found:\n" + _existingWayPointsTable));
        }
        // reverse_geo_codes_table expects 10 columns, and only id and the two status columns are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReverseGeoCodesTable = new HashMap<String, TableInfo.Column>(10);
        _columnsReverseGeoCodesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReverseGeoCodesTable.put("start_geo_status", new TableInfo.Column("start_geo_status", "INTEGER", true, 0, "0", 1));
        _columnsReverseGeoCodesTable.put("start_geo_locality", new TableInfo.Column("start_geo_locality", "TEXT", false, 0, "NULL", 1));
        _columnsReverseGeoCodesTable.put("start_geo_admin_area", new TableInfo.Column("start_geo_admin_area", "TEXT", false, 0, "NULL", 1));
        _columnsReverseGeoCodesTable.put("start_geo_country_code", new TableInfo.Column("start_geo_country_code", "TEXT", false, 0, "NULL", 1));
        _columnsReverseGeoCodesTable.put("end_geo_status", new TableInfo.Column("end_geo_status", "INTEGER", true, 0, "0", 1));
        _columnsReverseGeoCodesTable.put("end_geo_locality", new TableInfo.Column("end_geo_locality", "TEXT", false, 0, "NULL", 1));
        _columnsReverseGeoCodesTable.put("end_geo_admin_area", new TableInfo.Column("end_geo_admin_area", "TEXT", false, 0, "NULL", 1));
        _columnsReverseGeoCodesTable.put("end_geo_country_code", new TableInfo.Column("end_geo_country_code", "TEXT", false, 0, "NULL", 1));
        _columnsReverseGeoCodesTable.put("reverse_geo_coded_text", new TableInfo.Column("reverse_geo_coded_text", "TEXT", false, 0, "NULL", 1));
        final HashSet _foreignKeysReverseGeoCodesTable = new HashSet<>(0);
        final HashSet _indicesReverseGeoCodesTable = new HashSet<>(0);
        final TableInfo _infoReverseGeoCodesTable = new TableInfo("reverse_geo_codes_table", _columnsReverseGeoCodesTable, _foreignKeysReverseGeoCodesTable, _indicesReverseGeoCodesTable);
        final TableInfo _existingReverseGeoCodesTable = TableInfo.read(db, "reverse_geo_codes_table");
        if (!_infoReverseGeoCodesTable.equals(_existingReverseGeoCodesTable)) {
          return new RoomOpenHelper.ValidationResult(false, ("reverse_geo_codes_table(com.talvario.drivewell.api.pojo.ReverseGeoCodes).\n"
                  + " Expected:\n" + _infoReverseGeoCodesTable + "\n"
                  + " Found:\n" + _existingReverseGeoCodesTable));
        }
        // Reached only when all four tables match; the null means there is no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e4177d2ddce126ffdde6e0de222d4473", "2001016f4a709478d7a441b0f2b57de2");
    // Builds the helper configuration from the configured context and database name, with the
    // RoomOpenHelper as callback. Creation, upgrades and opening therefore all route through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The concrete helper comes from the factory carried in the database configuration, not from
    // this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables and no views, so only the four named tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "drives_table","events_table","way_points_table","reverse_geo_codes_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either all tables are emptied or, if a delete
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `drives_table`");
      _db.execSQL("DELETE FROM `events_table`");
      _db.execSQL("DELETE FROM `way_points_table`");
      _db.execSQL("DELETE FROM `reverse_geo_codes_table`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw. The transaction is always closed first, then a full
      // WAL checkpoint writes pending pages into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. VACUUM is skipped while an outer transaction is
      // still open on this connection; otherwise it compacts the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs, so Room can
    // check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DrivesDAO.class, DrivesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(WayPointsDAO.class, WayPointsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventsDAO.class, EventsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeoCodeDAO.class, GeoCodeDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, since there are no auto-migration specs to provide.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so Room applies no automatic migrations from this class.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public DrivesDAO drivesDao() {
    // Double-checked locking: the unsynchronized read returns an existing DAO cheaply. The second
    // null check under the lock builds only one instance even when two threads pass the first
    // check together.
    if (_drivesDAO != null) {
      return _drivesDAO;
    } else {
      // Locks on this database object, the same lock the other three DAO getters use.
      synchronized(this) {
        if(_drivesDAO == null) {
          _drivesDAO = new DrivesDAO_Impl(this);
        }
        return _drivesDAO;
      }
    }
  }

  @Override
  public WayPointsDAO wayPointsDao() {
    // Same double-checked creation as drivesDao, caching the way points DAO.
    if (_wayPointsDAO != null) {
      return _wayPointsDAO;
    } else {
      synchronized(this) {
        if(_wayPointsDAO == null) {
          _wayPointsDAO = new WayPointsDAO_Impl(this);
        }
        return _wayPointsDAO;
      }
    }
  }

  @Override
  public EventsDAO eventsDao() {
    // Same double-checked creation, caching the events DAO.
    if (_eventsDAO != null) {
      return _eventsDAO;
    } else {
      synchronized(this) {
        if(_eventsDAO == null) {
          _eventsDAO = new EventsDAO_Impl(this);
        }
        return _eventsDAO;
      }
    }
  }

  @Override
  public GeoCodeDAO geoCodeDao() {
    // Same double-checked creation, caching the geocode DAO.
    if (_geoCodeDAO != null) {
      return _geoCodeDAO;
    } else {
      synchronized(this) {
        if(_geoCodeDAO == null) {
          _geoCodeDAO = new GeoCodeDAO_Impl(this);
        }
        return _geoCodeDAO;
      }
    }
  }
}
