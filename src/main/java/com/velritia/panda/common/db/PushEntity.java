package com.velritia.panda.common.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "push_entity",
        indices = {@Index(value = {"guid"})})
public class PushEntity {

    // New rows leave this at 0, and the insert's nullif turns 0 into NULL so that SQLite assigns
    // the next id.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    private String guid;

    private int time;

    public PushEntity(@NonNull String guid, int time) {
        this.guid = guid;
        this.time = time;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
