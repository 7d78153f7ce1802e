/*
 * Implements AppDatabase on Room's runtime. Its open helper creates tracker_data, routes_data and
 * their index on first open, turns on foreign keys and starts change tracking on every open, and
 * after a migration compares each table's expected layout with what SQLite reports, failing on any
 * difference. clearAllTables goes through the same helper: it empties both tables in one
 * transaction and then compacts the file. Each DAO is built at most once per database instance and
 * shared by all callers.
 */
package com.dalriza.fnccontrolvelocidad.data.model.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import com.dalriza.fnccontrolvelocidad.data.local.dao.RouteDAO;
import com.dalriza.fnccontrolvelocidad.data.local.dao.RouteDAO_Impl;
import com.dalriza.fnccontrolvelocidad.data.local.dao.TrackerDAO;
import com.dalriza.fnccontrolvelocidad.data.local.dao.TrackerDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so that a DAO published inside the synchronized block is seen fully built by threads
   * that take the unlocked fast path in trackerDAO.
   */
  private volatile TrackerDAO _trackerDAO;

  private volatile RouteDAO _routeDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must equal the @Database version. The first string passed after this delegate is
    // the same hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ON DELETE CASCADE removes a route's samples when the route row is deleted, but only
        // while foreign keys are on, which onOpen ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_data` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `route_id` INTEGER, `latitude` REAL, `longitude` REAL, `speed` INTEGER NOT NULL, `timestamp` INTEGER, `accuracy` REAL, `alert` INTEGER, `unit_in_miles` INTEGER, FOREIGN KEY(`route_id`) REFERENCES `routes_data`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_tracker_data_route_id_timestamp` ON `tracker_data` (`route_id`, `timestamp`)");
        // Only RouteModel's primitive int fields get NOT NULL; uid is a nullable INTEGER key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `routes_data` (`uid` INTEGER, `name` TEXT, `date_time_start` INTEGER, `distance` INTEGER, `elapsed_time` INTEGER, `alerts_count` INTEGER NOT NULL, `max_speed` INTEGER NOT NULL, `unit_in_miles` INTEGER, `alert_mode` INTEGER NOT NULL, `alert_max_speed` INTEGER NOT NULL, `alert_min_speed` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row, so the stored hash always matches the one
        // passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"71888fdfed068956b47183cd8ea10951\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The child table is dropped first, before the routes_data table it references.
        _db.execSQL("DROP TABLE IF EXISTS `tracker_data`");
        _db.execSQL("DROP TABLE IF EXISTS `routes_data`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, hence the guard before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the database object holds this connection before any callback runs.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so observers of tracker_data and routes_data
        // are told about writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, a NOT NULL flag and the column's position in the
        // primary key, where 0 means it is not part of the key. These must mirror the CREATE TABLE
        // text above exactly.
        final HashMap<String, TableInfo.Column> _columnsTrackerData = new HashMap<String, TableInfo.Column>(9);
        _columnsTrackerData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsTrackerData.put("route_id", new TableInfo.Column("route_id", "INTEGER", false, 0));
        _columnsTrackerData.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsTrackerData.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsTrackerData.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0));
        _columnsTrackerData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsTrackerData.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0));
        _columnsTrackerData.put("alert", new TableInfo.Column("alert", "INTEGER", false, 0));
        _columnsTrackerData.put("unit_in_miles", new TableInfo.Column("unit_in_miles", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerData = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, then the
        // child and parent columns.
        _foreignKeysTrackerData.add(new TableInfo.ForeignKey("routes_data", "CASCADE", "NO ACTION",Arrays.asList("route_id"),Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesTrackerData = new HashSet<TableInfo.Index>(1);
        _indicesTrackerData.add(new TableInfo.Index("index_tracker_data_route_id_timestamp", false, Arrays.asList("route_id", "timestamp")));
        final TableInfo _infoTrackerData = new TableInfo("tracker_data", _columnsTrackerData, _foreignKeysTrackerData, _indicesTrackerData);
        // Reads the live layout from SQLite. Any difference in columns, keys or indices fails the
        // open, and the message shows both layouts.
        final TableInfo _existingTrackerData = TableInfo.read(_db, "tracker_data");
        if (! _infoTrackerData.equals(_existingTrackerData)) {
          throw new IllegalStateException("Migration didn't properly handle tracker_data(com.dalriza.fnccontrolvelocidad.data.model.db.TrackerModel).\n"
                  + " Expected:\n" + _infoTrackerData + "\n"
                  + " Found:\n" + _existingTrackerData);
        }
        final HashMap<String, TableInfo.Column> _columnsRoutesData = new HashMap<String, TableInfo.Column>(11);
        // NOT NULL is false for uid even though it is the key, matching the boxed Long in
        // RouteModel.
        _columnsRoutesData.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1));
        _columnsRoutesData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRoutesData.put("date_time_start", new TableInfo.Column("date_time_start", "INTEGER", false, 0));
        _columnsRoutesData.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0));
        _columnsRoutesData.put("elapsed_time", new TableInfo.Column("elapsed_time", "INTEGER", false, 0));
        _columnsRoutesData.put("alerts_count", new TableInfo.Column("alerts_count", "INTEGER", true, 0));
        _columnsRoutesData.put("max_speed", new TableInfo.Column("max_speed", "INTEGER", true, 0));
        _columnsRoutesData.put("unit_in_miles", new TableInfo.Column("unit_in_miles", "INTEGER", false, 0));
        _columnsRoutesData.put("alert_mode", new TableInfo.Column("alert_mode", "INTEGER", true, 0));
        _columnsRoutesData.put("alert_max_speed", new TableInfo.Column("alert_max_speed", "INTEGER", true, 0));
        _columnsRoutesData.put("alert_min_speed", new TableInfo.Column("alert_min_speed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutesData = new TableInfo("routes_data", _columnsRoutesData, _foreignKeysRoutesData, _indicesRoutesData);
        final TableInfo _existingRoutesData = TableInfo.read(_db, "routes_data");
        if (! _infoRoutesData.equals(_existingRoutesData)) {
          throw new IllegalStateException("Migration didn't properly handle routes_data(com.dalriza.fnccontrolvelocidad.data.model.db.RouteModel).\n"
                  + " Expected:\n" + _infoRoutesData + "\n"
                  + " Found:\n" + _existingRoutesData);
        }
      }
    }, "71888fdfed068956b47183cd8ea10951", "39aefbf29fdc49d9dd6bc37b33c22964");
    // Wraps the callback into the configuration that the factory from DatabaseConfiguration uses
    // to build the real helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table whose changes observers can watch.
    return new InvalidationTracker(this, "tracker_data","routes_data");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Children are deleted before parents, so neither step relies on a cascade or trips a
      // foreign key.
      _db.execSQL("DELETE FROM `tracker_data`");
      _db.execSQL("DELETE FROM `routes_data`");
      super.setTransactionSuccessful();
    } finally {
      // Rolls back if setTransactionSuccessful was not reached, then turns checks back on for
      // older devices.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint moves WAL pages into the main file before VACUUM rebuilds it. VACUUM cannot
      // run inside a transaction, so it is skipped if one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackerDAO trackerDAO() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock keeps two threads from each building a DAO.
    if (_trackerDAO != null) {
      return _trackerDAO;
    } else {
      synchronized(this) {
        if(_trackerDAO == null) {
          _trackerDAO = new TrackerDAO_Impl(this);
        }
        return _trackerDAO;
      }
    }
  }

  @Override
  public RouteDAO routeDAO() {
    // Same pattern as trackerDAO, locking on this database instance.
    if (_routeDAO != null) {
      return _routeDAO;
    } else {
      synchronized(this) {
        if(_routeDAO == null) {
          _routeDAO = new RouteDAO_Impl(this);
        }
        return _routeDAO;
      }
    }
  }
}
