/*
 * Lazily created holder of the Room database. At startup it deletes push records stamped before
 * today's midnight, on a background thread. initDatabase builds the database and starts that
 * cleanup, and getPushEntityDao builds the database too if initDatabase was never called. dispose
 * cancels the cleanup subscription while it is still active.
 */
package com.velritia.panda.common.db;

import android.arch.persistence.room.Room;
import android.util.Log;

import com.velritia.panda.MApplication;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class DbPlugin {
    private static final String tag = "DbPlugin";
    private static DbPlugin instance;
    private AppDatabase database;
    private Disposable disposable;

    public static DbPlugin getInstance() {
        if (instance == null) {
            instance = new DbPlugin();
        }
        return instance;
    }

    private DbPlugin() {
    }

    /**
     * Replaces any database built earlier by getPushEntityDao, so initDatabase should be called
     * once, before any DAO use.
     */
    public void initDatabase() {
        database = Room.databaseBuilder(MApplication.getContext(), AppDatabase.class,
                DatabaseConfig.databaseName).build();
        // 清楚记录
        disposable = Observable.fromCallable(this::clearTodayRecords).subscribeOn(Schedulers.single())
                .subscribe(DbPlugin::onClearSuccess, DbPlugin::onClearError);
    }

    /**
     * Runs on the single scheduler, and the Boolean result only gives fromCallable a non-null
     * value to emit.
     */
    private Boolean clearTodayRecords() throws Exception {
        database.getPushEntityDao().deleteOlderThan(getTodayTimestamp());
        return true;
    }

    private static void onClearSuccess(Boolean isSuccess) throws Exception {
        Log.i(tag, "数据库清除记录完成");
    }

    private static void onClearError(Throwable throwable) throws Exception {
        Log.i(tag, "数据库清除记录异常" + throwable.getMessage());
    }

    /**
     * Gives midnight of the current day in the device time zone, in whole seconds. The
     * milliseconds of now are left in but are dropped by the division, so a call at 15:20 yields
     * the epoch seconds of 00:00:00 today.
     */
    private int getTodayTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return (int) (calendar.getTime().getTime() / 1000);
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds the database on first use when initDatabase has not run, but in that case no cleanup
     * of old records is started.
     */
    public PushEntityDao getPushEntityDao() {
        if (database == null) {
            database = Room.databaseBuilder(MApplication.getContext(), AppDatabase.class,
                    DatabaseConfig.databaseName).build();
        }
        return database.getPushEntityDao();
    }
}
