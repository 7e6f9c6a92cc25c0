package com.velritia.panda.common.db;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile PushEntityDao pushEntityDao;

  @Override
  protected h.d_2 b(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void b(h.c_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `push_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.c("CREATE  INDEX `index_push_entity_guid` ON `push_entity` (`guid`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4974e4de932c83b63354227d6440d013\")");
      }

      @Override
      public void a(h.c_2 _db) {
        _db.c("DROP TABLE IF EXISTS `push_entity`");
      }

      @Override
      protected void d(h.c_2 _db) {
        if (AppDatabase_Impl.this.d != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.d.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.d.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(h.c_2 _db) {
        AppDatabase_Impl.this.b_4 = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.d != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.d.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.d.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(h.c_2 _db) {
        final HashMap<String, m.b_2.a_2> _columnsPushEntity = new HashMap<String, m.b_2.a_2>(3);
        _columnsPushEntity.put("id", new m.b_2.a_2("id", "INTEGER", true, 1));
        _columnsPushEntity.put("guid", new m.b_2.a_2("guid", "TEXT", true, 0));
        _columnsPushEntity.put("time", new m.b_2.a_2("time", "INTEGER", true, 0));
        final HashSet<m.b_2.b_3> _foreignKeysPushEntity = new HashSet<m.b_2.b_3>(0);
        final HashSet<m.b_2.d_2> _indicesPushEntity = new HashSet<m.b_2.d_2>(1);
        _indicesPushEntity.add(new m.b_2.d_2("index_push_entity_guid", false, Arrays.asList("guid")));
        final m.b_2 _infoPushEntity = new m.b_2("push_entity", _columnsPushEntity, _foreignKeysPushEntity, _indicesPushEntity);
        final m.b_2 _existingPushEntity = m.b_2.a(_db, "push_entity");
        if (! _infoPushEntity.equals(_existingPushEntity)) {
          throw new IllegalStateException("Migration didn't properly handle push_entity(com.velritia.panda.common.db.PushEntity).\n"
                  + " Expected:\n" + _infoPushEntity + "\n"
                  + " Found:\n" + _existingPushEntity);
        }
      }
    }, "4974e4de932c83b63354227d6440d013", "d729d8579f4a9b120d20fdd9b80f19e2");
    final h.d_2.b_2 _sqliteConfig = h.d_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final h.d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker c() {
    return new InvalidationTracker(this, "push_entity");
  }

  @Override
  public void d() {
    super.g();
    final h.c_2 _db = super.b().b();
    try {
      super.h();
      _db.c("DELETE FROM `push_entity`");
      super.j();
    } finally {
      super.i();
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.e()) {
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public PushEntityDao getPushEntityDao() {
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
