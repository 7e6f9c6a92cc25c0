/*
 * Implements the PushEntityDao queries against a RoomDatabase. Writes go through reusable
 * statements inside a transaction that commits only if the statement completes. Reads turn cursor
 * rows into PushEntity objects, building each one through its constructor and then setting its id.
 * findByGuid binds its argument when called but queries only when the returned Single is
 * subscribed.
 */
package com.velritia.panda.common.db;

import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import android.arch.persistence.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PushEntityDaoImpl implements PushEntityDao {
    private final RoomDatabase database;
    /**
     * Built once and reused, it prepares and binds the insert statement for each entity passed to
     * insert.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Hands out one compiled DELETE statement, which must be released after each use.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public PushEntityDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PushEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PushEntity entity) {
                // The binding order must match the ? order in createQuery: id, then guid, then
                // time.
                statement.bindLong(1, (long) entity.getId());
                if (entity.getGuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGuid());
                }

                statement.bindLong(3, (long) entity.getTime());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an unset id of 0 into NULL so SQLite generates the key, and
                // OR ABORT makes an explicit duplicate id fail the insert.
                return "INSERT OR ABORT INTO `push_entity`(`id`,`guid`,`time`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM push_entity WHERE time<?";
            }
        };
    }

    @Override
    public void insert(PushEntity entity) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteOlderThan(int time) {
        // The statement is acquired before the transaction and released in finally, so it is
        // returned even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        this.database.beginTransaction();

        try {
            // For example, deleteOlderThan(100) removes rows with time 99 or less and keeps those
            // with 100.
            statement.bindLong(1, (long) time);
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }

    }

    @Override
    public List<PushEntity> findAll() {
        // Takes zero bind arguments, and the pooled query object is released in finally together
        // with the cursor.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_entity", 0);
        Cursor _cursor = this.database.query(_statement);

        List<PushEntity> _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            // Sized from the cursor's row count, so an empty table gives an empty list rather than
            // null.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                int _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                PushEntity _item = new PushEntity(_tmpGuid, _tmpTime);
                // The id is not a constructor argument, so it is set afterwards to match the
                // stored row.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public Single<PushEntity> findByGuid(String guid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_entity WHERE guid=?", 1);
        // A null guid binds SQL NULL, and guid=NULL matches no row, so the Single then fails with
        // EmptyResultSetException.
        if (guid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, guid);
        }

        // The callable runs once per subscription on the subscriber's scheduler, and each run
        // reuses the same bound statement.
        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return queryEntity();
            }

            public PushEntity queryEntity() throws Exception {
                Cursor _cursor = database.query(_statement);

                PushEntity _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");

                    // Only the first row is read, and later rows with the same guid are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpGuid;
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                        int _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                        PushEntity _item = new PushEntity(_tmpGuid, _tmpTime);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result = _item;
                    } else {
                        _result = null;
                    }

                    // A missing row becomes an error because a Single cannot emit null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            // Releases the pooled statement only when the callable is finalized, which is why
            // repeated subscriptions can rerun the query with the same binding.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
