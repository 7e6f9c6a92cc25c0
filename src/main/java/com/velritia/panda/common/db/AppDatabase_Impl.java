/*
 * Concrete Room database for AppDatabase. It creates the push_entity table and its guid index,
 * checks an existing schema against the expected shape, tracks changes to that table, and hands
 * out one shared DAO. Room calls createOpenHelper, whose delegate creates the tables on a new
 * database, validates after migrations, and dispatches create and open callbacks. The identity
 * hash written into room_master_table and the one passed to RoomOpenHelper must stay identical.
 */
package com.velritia.panda.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the double-checked lazy creation in getPushEntityDao publish a fully built DAO
   * to other threads.
   */
  private volatile PushEntityDao pushEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, which must equal the version in the @Database
    // annotation on AppDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // CREATE INDEX has no IF NOT EXISTS, so it relies on running once, on a freshly created
        // database.
        _db.execSQL("CREATE  INDEX `index_push_entity_guid` ON `push_entity` (`guid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash that is compared with the first hash passed to
        // RoomOpenHelper below when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4974e4de932c83b63354227d6440d013\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `push_entity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds any callbacks added when the database was built, and it may be null
        // when none were added.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up before user callbacks
        // run, so those callbacks can already query and observe.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected table shape: each column with its type, its not-null flag and its
        // primary-key position (1 for id, 0 for the others), no foreign keys, and one non-unique
        // index on guid.
        final HashMap<String, TableInfo.Column> _columnsPushEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsPushEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPushEntity.put("guid", new TableInfo.Column("guid", "TEXT", true, 0));
        _columnsPushEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushEntity = new HashSet<TableInfo.Index>(1);
        _indicesPushEntity.add(new TableInfo.Index("index_push_entity_guid", false, Arrays.asList("guid")));
        final TableInfo _infoPushEntity = new TableInfo("push_entity", _columnsPushEntity, _foreignKeysPushEntity, _indicesPushEntity);
        final TableInfo _existingPushEntity = TableInfo.read(_db, "push_entity");
        // Any difference between the expected and actual table, such as a missing index or a
        // changed column type, aborts the open and prints both descriptions.
        if (! _infoPushEntity.equals(_existingPushEntity)) {
          throw new IllegalStateException("Migration didn't properly handle push_entity(com.velritia.panda.common.db.PushEntity).\n"
                  + " Expected:\n" + _infoPushEntity + "\n"
                  + " Found:\n" + _existingPushEntity);
        }
      }
    }, "4974e4de932c83b63354227d6440d013", "d729d8579f4a9b120d20fdd9b80f19e2");
    // The helper factory from the configuration builds the real SQLite helper, using the database
    // name from the configuration and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only push_entity is tracked, so observers are notified only of changes to that table.
    return new InvalidationTracker(this, "push_entity");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows and running VACUUM can block, so a call from the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `push_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file. VACUUM then runs only when no
      // transaction is open, because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PushEntityDao getPushEntityDao() {
    // The unsynchronized read serves the common case, and the synchronized re-check stops two
    // threads from each creating a DAO.
    if (pushEntityDao != null) {
      return pushEntityDao;
    } else {
      synchronized(this) {
        if(pushEntityDao == null) {
          pushEntityDao = new PushEntityDaoImpl(this);
        }
        return pushEntityDao;
      }
    }
  }
}
