/*
 * Room DAO over push_entity for inserting, deleting by age, listing all rows, and finding one row
 * by guid.
 */
package com.velritia.panda.common.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.support.annotation.WorkerThread;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface PushEntityDao {
    @Insert
    void insert(PushEntity entity);

    /**
     * Uses strictly less than, so rows stamped exactly at time are kept.
     */
    @Query("DELETE FROM push_entity WHERE time<:time")
    void deleteOlderThan(int time);

    @Query("SELECT * FROM push_entity")
    @WorkerThread
    List<PushEntity> findAll();

    /**
     * The Single fails when no row matches, and with duplicate guids only the first row is
     * emitted.
     */
    @Query("SELECT * FROM push_entity WHERE guid=:guid")
    Single<PushEntity> findByGuid(String guid);

}
