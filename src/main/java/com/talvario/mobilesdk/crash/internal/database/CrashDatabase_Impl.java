/*
 * Room database implementation for the crash module: it creates, drops, validates and tracks six
 * SQLite tables, and hands out DAO objects that are built lazily and bound to this database.
 * createOpenHelper wraps a RoomOpenHelper delegate in the configured SupportSQLiteOpenHelper. That
 * delegate creates the tables on first creation and drops them on destructive migration. On each
 * open it stores the database and starts invalidation tracking before running user callbacks. The
 * SQL in createAllTables, the expectations in onValidateSchema, the tracker's table names and
 * clearAllTables all describe the same six tables, so they must change together.
 */
package com.talvario.mobilesdk.crash.internal.database;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.talvario.mobilesdk.crash.internal.CrashPollingConfigurationDaoImpl;
import com.talvario.mobilesdk.crash.internal.CrashDao;
import com.talvario.mobilesdk.crash.internal.CrashDaoImpl;
import com.talvario.mobilesdk.crash.internal.CrashEventSource;
import com.talvario.mobilesdk.crash.internal.CrashPollingConfigDao;
import com.talvario.mobilesdk.crash.internal.RoadsideDao;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDao;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceForCrashDao;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDaoImpl;
import com.talvario.mobilesdk.crash.internal.CrashSettingsDao;
import com.talvario.mobilesdk.crash.internal.CrashSettingsDaoImpl;
import com.talvario.mobilesdk.crash.internal.CrashPollingConfigurationDao;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDao;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;

/**
 * Supplies the Room hooks and DAO getters that CrashDatabase overrides; each instance keeps its
 * own set of cached DAOs, so two instances over the same file build separate DAO objects.
 */
public final class CrashDatabase_Impl extends CrashDatabase {
  /**
   * Holds the CrashSettingsDao returned by getCrashSettingsDao; null until the first call. It is
   * volatile because the getter reads it without a lock, and a thread must either see null or a
   * fully constructed instance.
   */
  private volatile CrashSettingsDao crashDao;

  /**
   * Holds the CrashDao returned by getCrashDao; null until first requested, and filled under the
   * lock on this object.
   */
  private volatile CrashDao crashSettingsDao;

  /**
   * Holds the CrashPollingConfigurationDao returned by getCrashPollingConfigurationDao; null until
   * first requested.
   */
  private volatile CrashPollingConfigurationDao roadsideServiceRequestDao;

  /**
   * Holds the RoadsideDao returned by getRoadsideServiceForCrashDao; null until first requested.
   */
  private volatile RoadsideDao roadsideAvailableServicesForCrashDao;

  /**
   * Holds the RoadsideServiceRequestDao returned by getCrashStateDao; null until first requested.
   */
  private volatile RoadsideServiceRequestDao roadsideAvailableServicesDao;

  /**
   * Holds the RoadsideServiceForCrashDao returned by getRoadsideServiceDao; null until first
   * requested.
   */
  private volatile RoadsideServiceForCrashDao crashPollingConfigurationDao;

  /**
   * Holds the CrashEventSource returned by getCrashEscalationDao; null until first requested.
   */
  private volatile CrashEventSource crashEscalationDao;

  // Accessors to inherited database state, used by the open helper delegate.
  public static List<? extends RoomDatabase.Callback> getCallbacksForDrop(CrashDatabase_Impl impl) {
    // Returns the same callback list as the other two accessors; it may be null, which is why
    // every caller in the delegate checks before iterating.
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacksForCreate(CrashDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacksForOpen(CrashDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static SupportSQLiteDatabase setDatabase(CrashDatabase_Impl impl, SupportSQLiteDatabase db) {
    // Must run before initInvalidationTracker and the open callbacks so that both work against the
    // database that was just opened; the argument is returned unchanged.
    impl.mDatabase = db;
    return db;
  }

  public static void initInvalidationTracker(CrashDatabase_Impl impl, SupportSQLiteDatabase db) {
    // Delegates to the inherited initializer; it is called from onOpen only after the database
    // field has been set.
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with version 2. The two hash strings passed after it are the identity
    // hash written into room_master_table by createAllTables and a second hash that RoomOpenHelper
    // also accepts when it checks an existing file.
    final androidx.room.RoomOpenHelper _openHelper = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS so running it against a file that already holds the
        // table does nothing instead of failing. Nullable columns here, such as pushExpiresAt or
        // latitude, must stay nullable in the matching onValidateSchema entries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `crash` (`crashId` TEXT NOT NULL, `confirmed` TEXT NOT NULL, `crashEscalationStateEntity` TEXT NOT NULL, `time` INTEGER NOT NULL, `pushExpiresAt` INTEGER, `correlationId` TEXT, `accidentStateUpdatedAt` INTEGER NOT NULL, `extras` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`crashId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `crashSettings` (`id` INTEGER NOT NULL, `isEnabledForAccount` INTEGER, `isEnabledForDevice` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `roadside_service_requests` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `crashId` TEXT, `extras` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `roadside_available_services_for_crash` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `crashId` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_roadside_available_services_for_crash_name` ON `roadside_available_services_for_crash` (`name`)");
        // The unique index on (name, crashId) makes a second insert of the same service name for
        // the same crash fail or be resolved by the DAO's conflict strategy. The same name under
        // different crashIds is still allowed.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_roadside_available_services_for_crash_name_crashId` ON `roadside_available_services_for_crash` (`name`, `crashId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `roadside_available_services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_roadside_available_services_name` ON `roadside_available_services` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `crashPollingConfiguration` (`state` TEXT NOT NULL, `intervalInMillis` INTEGER NOT NULL, `maxTimeInMillis` INTEGER NOT NULL, PRIMARY KEY(`state`))");
        // The master table and its identity row are written last, after all entity tables exist,
        // so the hash recorded in the file matches the schema just created.
        db.execSQL(androidx.room.RoomMasterTable.CREATE_QUERY);
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df57b22e178dd1d014cf25bced0d0c73')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Tables are dropped one by one with IF EXISTS, so a partly created schema can still be
        // cleared. None of them is recreated here.
        db.execSQL("DROP TABLE IF EXISTS `crash`");
        db.execSQL("DROP TABLE IF EXISTS `crashSettings`");
        db.execSQL("DROP TABLE IF EXISTS `roadside_service_requests`");
        db.execSQL("DROP TABLE IF EXISTS `roadside_available_services_for_crash`");
        db.execSQL("DROP TABLE IF EXISTS `roadside_available_services`");
        db.execSQL("DROP TABLE IF EXISTS `crashPollingConfiguration`");
        // Destructive-migration callbacks run only after all six drops, so a callback sees an
        // empty schema.
        final List<? extends RoomDatabase.Callback> _callbacks = CrashDatabase_Impl.getCallbacksForDrop(CrashDatabase_Impl.this);
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after createAllTables; a null callback list
        // simply skips notification.
        final List<? extends RoomDatabase.Callback> _callbacks = CrashDatabase_Impl.getCallbacksForCreate(CrashDatabase_Impl.this);
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Order matters: the database is stored first, then invalidation tracking is set up on it,
        // and only then do user onOpen callbacks run. A callback that queries through the DAOs
        // therefore finds a ready database and a working tracker.
        CrashDatabase_Impl.setDatabase(CrashDatabase_Impl.this, db);
        CrashDatabase_Impl.initInvalidationTracker(CrashDatabase_Impl.this, db);
        final List<? extends RoomDatabase.Callback> _callbacks = CrashDatabase_Impl.getCallbacksForOpen(CrashDatabase_Impl.this);
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration runs. No FTS table is declared in
        // this schema, so there are no such triggers for this call to find.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Validation builds the expected TableInfo for each table and compares it with
        // TableInfo.read of the live file. It returns on the first mismatch, checking in the order
        // crash, crashSettings, roadside_service_requests, roadside_available_services_for_crash,
        // roadside_available_services, crashPollingConfiguration. The map size of 10 matches the
        // ten columns declared below.
        final HashMap<String, TableInfo.Column> _columnsCrash = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, SQL type, not-null flag, primary key position (0 when the
        // column is not part of the key), default value and origin. For example, crashId is TEXT,
        // NOT NULL and the first and only key column, which matches PRIMARY KEY(`crashId`) in the
        // CREATE statement.
        _columnsCrash.put("crashId", new TableInfo.Column("crashId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("confirmed", new TableInfo.Column("confirmed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("crashEscalationStateEntity", new TableInfo.Column("crashEscalationStateEntity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false not-null flag matches the CREATE statement, where pushExpiresAt is plain
        // INTEGER without NOT NULL. If one is changed without the other, validation fails.
        _columnsCrash.put("pushExpiresAt", new TableInfo.Column("pushExpiresAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("correlationId", new TableInfo.Column("correlationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("accidentStateUpdatedAt", new TableInfo.Column("accidentStateUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("extras", new TableInfo.Column("extras", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrash.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrash = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrash = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrash = new TableInfo("crash", _columnsCrash, _foreignKeysCrash, _indicesCrash);
        // Reads the columns, foreign keys and indices of the table as it exists in the opened
        // file, for comparison with the expected description.
        final TableInfo _existingCrash = TableInfo.read(db, "crash");
        if (!_infoCrash.equals(_existingCrash)) {
          // The failure message names the table and its entity class and prints the expected and
          // found descriptions, so a mismatch can be located without opening the file.
          return new RoomOpenHelper.ValidationResult(false, "crash(com.talvario.mobilesdk.crash.internal.database.model.CrashEntity).\n"
                  + " Expected:\n" + _infoCrash + "\n"
                  + " Found:\n" + _existingCrash);
        }
        final HashMap<String, TableInfo.Column> _columnsCrashSettings = new HashMap<String, TableInfo.Column>(3);
        // The id column is INTEGER with primary key position 1. Both flags are nullable INTEGER
        // columns, matching the CREATE statement.
        _columnsCrashSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashSettings.put("isEnabledForAccount", new TableInfo.Column("isEnabledForAccount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashSettings.put("isEnabledForDevice", new TableInfo.Column("isEnabledForDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrashSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrashSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrashSettings = new TableInfo("crashSettings", _columnsCrashSettings, _foreignKeysCrashSettings, _indicesCrashSettings);
        final TableInfo _existingCrashSettings = TableInfo.read(db, "crashSettings");
        if (!_infoCrashSettings.equals(_existingCrashSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "crashSettings(com.talvario.mobilesdk.crash.internal.database.model.CrashSettingsEntity).\n"
                  + " Expected:\n" + _infoCrashSettings + "\n"
                  + " Found:\n" + _existingCrashSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsRoadsideServiceRequests = new HashMap<String, TableInfo.Column>(4);
        _columnsRoadsideServiceRequests.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsideServiceRequests.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // crashId is the only nullable column in this table; here it is TEXT without NOT NULL,
        // while in roadside_available_services_for_crash it is required.
        _columnsRoadsideServiceRequests.put("crashId", new TableInfo.Column("crashId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsideServiceRequests.put("extras", new TableInfo.Column("extras", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadsideServiceRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoadsideServiceRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoadsideServiceRequests = new TableInfo("roadside_service_requests", _columnsRoadsideServiceRequests, _foreignKeysRoadsideServiceRequests, _indicesRoadsideServiceRequests);
        final TableInfo _existingRoadsideServiceRequests = TableInfo.read(db, "roadside_service_requests");
        if (!_infoRoadsideServiceRequests.equals(_existingRoadsideServiceRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "roadside_service_requests(com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity).\n"
                  + " Expected:\n" + _infoRoadsideServiceRequests + "\n"
                  + " Found:\n" + _existingRoadsideServiceRequests);
        }
        final HashMap<String, TableInfo.Column> _columnsRoadsideAvailableServicesForCrash = new HashMap<String, TableInfo.Column>(3);
        _columnsRoadsideAvailableServicesForCrash.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsideAvailableServicesForCrash.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsideAvailableServicesForCrash.put("crashId", new TableInfo.Column("crashId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadsideAvailableServicesForCrash = new HashSet<TableInfo.ForeignKey>(0);
        // Both indices from createAllTables are expected here. The first index is non-unique on
        // name alone. The second is unique on name and crashId, both ascending, and its unique
        // flag must match the UNIQUE keyword in the CREATE INDEX statement.
        final HashSet<TableInfo.Index> _indicesRoadsideAvailableServicesForCrash = new HashSet<TableInfo.Index>(2);
        _indicesRoadsideAvailableServicesForCrash.add(new TableInfo.Index("index_roadside_available_services_for_crash_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesRoadsideAvailableServicesForCrash.add(new TableInfo.Index("index_roadside_available_services_for_crash_name_crashId", true, Arrays.asList("name", "crashId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRoadsideAvailableServicesForCrash = new TableInfo("roadside_available_services_for_crash", _columnsRoadsideAvailableServicesForCrash, _foreignKeysRoadsideAvailableServicesForCrash, _indicesRoadsideAvailableServicesForCrash);
        final TableInfo _existingRoadsideAvailableServicesForCrash = TableInfo.read(db, "roadside_available_services_for_crash");
        if (!_infoRoadsideAvailableServicesForCrash.equals(_existingRoadsideAvailableServicesForCrash)) {
          return new RoomOpenHelper.ValidationResult(false, "roadside_available_services_for_crash(com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity).\n"
                  + " Expected:\n" + _infoRoadsideAvailableServicesForCrash + "\n"
                  + " Found:\n" + _existingRoadsideAvailableServicesForCrash);
        }
        final HashMap<String, TableInfo.Column> _columnsRoadsideAvailableServices = new HashMap<String, TableInfo.Column>(2);
        _columnsRoadsideAvailableServices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsideAvailableServices.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadsideAvailableServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoadsideAvailableServices = new HashSet<TableInfo.Index>(1);
        // Expects only the non-unique index on name that createAllTables creates for this table.
        _indicesRoadsideAvailableServices.add(new TableInfo.Index("index_roadside_available_services_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoRoadsideAvailableServices = new TableInfo("roadside_available_services", _columnsRoadsideAvailableServices, _foreignKeysRoadsideAvailableServices, _indicesRoadsideAvailableServices);
        final TableInfo _existingRoadsideAvailableServices = TableInfo.read(db, "roadside_available_services");
        if (!_infoRoadsideAvailableServices.equals(_existingRoadsideAvailableServices)) {
          return new RoomOpenHelper.ValidationResult(false, "roadside_available_services(com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity).\n"
                  + " Expected:\n" + _infoRoadsideAvailableServices + "\n"
                  + " Found:\n" + _existingRoadsideAvailableServices);
        }
        final HashMap<String, TableInfo.Column> _columnsCrashPollingConfiguration = new HashMap<String, TableInfo.Column>(3);
        // state is the TEXT primary key, so the table can hold at most one row for each state
        // value.
        _columnsCrashPollingConfiguration.put("state", new TableInfo.Column("state", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashPollingConfiguration.put("intervalInMillis", new TableInfo.Column("intervalInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrashPollingConfiguration.put("maxTimeInMillis", new TableInfo.Column("maxTimeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrashPollingConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrashPollingConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrashPollingConfiguration = new TableInfo("crashPollingConfiguration", _columnsCrashPollingConfiguration, _foreignKeysCrashPollingConfiguration, _indicesCrashPollingConfiguration);
        final TableInfo _existingCrashPollingConfiguration = TableInfo.read(db, "crashPollingConfiguration");
        if (!_infoCrashPollingConfiguration.equals(_existingCrashPollingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "crashPollingConfiguration(com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity).\n"
                  + " Expected:\n" + _infoCrashPollingConfiguration + "\n"
                  + " Found:\n" + _existingCrashPollingConfiguration);
        }
        // Reached only when all six tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "df57b22e178dd1d014cf25bced0d0c73", "ad8710ce4105ebda62fdd57a52244634");
    // The helper is configured with the context and file name from the Room configuration, with
    // the RoomOpenHelper above as its callback. The factory from the configuration creates the
    // actual SQLite helper, so creation, upgrade and open events are routed through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views. The
    // tracker therefore watches only the six entity tables named here, and a table added to the
    // schema must also be added to this list for its changes to reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "crash","crashSettings","roadside_service_requests","roadside_available_services_for_crash","roadside_available_services","crashPollingConfiguration");
  }

  @Override
  public void clearAllTables() {
    // The assertion makes this method fail when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction, so either every table is emptied or, if a
      // statement throws, none of the deletions is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `crash`");
      _db.execSQL("DELETE FROM `crashSettings`");
      _db.execSQL("DELETE FROM `roadside_service_requests`");
      _db.execSQL("DELETE FROM `roadside_available_services_for_crash`");
      _db.execSQL("DELETE FROM `roadside_available_services`");
      _db.execSQL("DELETE FROM `crashPollingConfiguration`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when a transaction is
      // still open on this connection, for example when this call is nested inside an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the seven DAO types to an empty list, stating that none of them needs a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CrashSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CrashDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoadsideDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoadsideServiceRequestDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RoadsideServiceForCrashDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CrashPollingConfigurationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CrashEventSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because no auto-migration spec classes are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so any move between schema versions has to come from manually added
    // migrations or a destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CrashSettingsDao getCrashSettingsDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. Only when it
    // is null does the code lock this object and check again, so two racing first callers still
    // create just one CrashSettingsDaoImpl and both return it.
    if (crashDao != null) {
      return crashDao;
    } else {
      // The monitor is this database object, shared by all seven getters, so concurrent first
      // calls to different getters wait for one another briefly.
      synchronized(this) {
        if(crashDao == null) {
          crashDao = new CrashSettingsDaoImpl(this);
        }
        return crashDao;
      }
    }
  }

  @Override
  public CrashDao getCrashDao() {
    // Same double-checked pattern as above; the first call builds a CrashDaoImpl bound to this
    // database, and every later call returns that same instance.
    if (crashSettingsDao != null) {
      return crashSettingsDao;
    } else {
      synchronized(this) {
        if(crashSettingsDao == null) {
          crashSettingsDao = new CrashDaoImpl(this);
        }
        return crashSettingsDao;
      }
    }
  }

  @Override
  public CrashPollingConfigurationDao getCrashPollingConfigurationDao() {
    // The first call creates a CrashPollingConfigurationDaoImpl and caches it; later calls skip
    // the lock.
    if (roadsideServiceRequestDao != null) {
      return roadsideServiceRequestDao;
    } else {
      synchronized(this) {
        if(roadsideServiceRequestDao == null) {
          roadsideServiceRequestDao = new CrashPollingConfigurationDaoImpl(this);
        }
        return roadsideServiceRequestDao;
      }
    }
  }

  @Override
  public RoadsideDao getRoadsideServiceForCrashDao() {
    // Lazily creates a RoadsideServiceDao bound to this database and returns it typed as
    // RoadsideDao.
    if (roadsideAvailableServicesForCrashDao != null) {
      return roadsideAvailableServicesForCrashDao;
    } else {
      synchronized(this) {
        if(roadsideAvailableServicesForCrashDao == null) {
          roadsideAvailableServicesForCrashDao = new RoadsideServiceDao(this);
        }
        return roadsideAvailableServicesForCrashDao;
      }
    }
  }

  @Override
  public RoadsideServiceRequestDao getCrashStateDao() {
    // Lazily creates a RoadsideServiceRequestDaoImpl; the repeated null check inside the lock
    // stops a second thread from overwriting the first instance.
    if (roadsideAvailableServicesDao != null) {
      return roadsideAvailableServicesDao;
    } else {
      synchronized(this) {
        if(roadsideAvailableServicesDao == null) {
          roadsideAvailableServicesDao = new RoadsideServiceRequestDaoImpl(this);
        }
        return roadsideAvailableServicesDao;
      }
    }
  }

  @Override
  public RoadsideServiceForCrashDao getRoadsideServiceDao() {
    // Lazily creates a RoadsideServiceDaoImpl and returns it typed as RoadsideServiceForCrashDao.
    if (crashPollingConfigurationDao != null) {
      return crashPollingConfigurationDao;
    } else {
      synchronized(this) {
        if(crashPollingConfigurationDao == null) {
          crashPollingConfigurationDao = new RoadsideServiceDaoImpl(this);
        }
        return crashPollingConfigurationDao;
      }
    }
  }

  @Override
  public CrashEventSource getCrashEscalationDao() {
    // Lazily creates a CrashPollingConfigDao bound to this database and returns it typed as
    // CrashEventSource; after the first call the field is non-null and no lock is taken.
    if (crashEscalationDao != null) {
      return crashEscalationDao;
    } else {
      synchronized(this) {
        if(crashEscalationDao == null) {
          crashEscalationDao = new CrashPollingConfigDao(this);
        }
        return crashEscalationDao;
      }
    }
  }
}
