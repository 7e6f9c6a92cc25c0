/*
 * Room database declaration with one entity table at schema version 1, and one DAO exposed for it.
 */
package com.velritia.panda.common.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {PushEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract PushEntityDao getPushEntityDao();
}
