package com.velritia.panda.common.db;

import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import h.h_2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PushEntityDaoImpl implements PushEntityDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public PushEntityDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PushEntity>(database) {
            @Override
            public void bind(h_2 statement, PushEntity entity) {
                statement.a(1, (long) entity.getId());
                if (entity.getGuid() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.getGuid());
                }

                statement.a(3, (long) entity.getTime());
            }

            @Override
            public String a() {
                return "INSERT OR ABORT INTO `push_entity`(`id`,`guid`,`time`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String a() {
                return "DELETE FROM push_entity WHERE time<?";
            }
        };
    }

    @Override
    public void insert(PushEntity entity) {
        this.database.h();

        try {
            this.insertAdapter.a(entity);
            this.database.j();
        } finally {
            this.database.i();
        }

    }

    @Override
    public void deleteOlderThan(int time) {
        h_2 statement = this.deleteAdapter.c();
        this.database.h();

        try {
            statement.a(1, (long) time);
            statement.b();
            this.database.j();
        } finally {
            this.database.i();
            this.deleteAdapter.release(statement);
        }

    }

    @Override
    public List<PushEntity> findAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_entity", 0);
        Cursor _cursor = this.database.a(_statement);

        List<PushEntity> _result;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                int _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                PushEntity _item = new PushEntity(_tmpGuid, _tmpTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.d();
        }

        return _result;
    }

    @Override
    public Single<PushEntity> findByGuid(String guid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_entity WHERE guid=?", 1);
        if (guid == null) {
            _statement.a(1);
        } else {
            _statement.a(1, guid);
        }

        return Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return queryEntity();
            }

            public PushEntity queryEntity() throws Exception {
                Cursor _cursor = database.a(_statement);

                PushEntity _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
                    int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");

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

                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.a());
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            @Override
            protected void finalize() {
                _statement.d();
            }
        });
    }
}
