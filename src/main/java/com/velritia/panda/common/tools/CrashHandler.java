/*
 * Takes over uncaught exceptions for the whole process after init has run, and leaves a crash
 * report behind. init saves the previous default handler and the context. uncaughtException then
 * has handleCrash show a toast on a helper thread, put the package version and each readable Build
 * field into the shared deviceInfo map, and write those pairs plus the stack trace to a
 * timestamped file. Finally it either relaunches SplashActivity and passes the exception to the
 * saved handler, or exits the process.
 */
package com.velritia.panda.common.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.velritia.panda.SplashActivity;
import com.velritia.panda.common.constant.AppDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    //CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();

    //程序的Context对象
    private Context context;

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    //用来存储设备信息
    private Map<String, String> deviceInfo = new HashMap<>();

    //用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The restart path needs all three: a non-null throwable (handleCrash returns false only
        // for null), a context from init, and a saved handler to forward to. If any of these is
        // missing, the process exits with status 0.
        if (handleCrash(ex) && context != null && defaultHandler != null) {
            Log.i(TAG, "程序有异常，尝试重启中...");
            try {
                // The two-second pause gives the toast thread time to display its message before
                // the restart intent is sent and the crash is handed on.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            //重启，再交给系统默认的处理器
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK allows starting the activity from a context that is not an Activity, such
            // as the application context. CLEAR_TOP closes any activities above an existing
            // SplashActivity in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Forwarding to the handler saved in init lets the platform's usual crash handling run
            // after the restart intent has been sent.
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Log.i(TAG, "程序有异常，尝试关闭中...");
            System.exit(0);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存日志文件.
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //使用Toast来提示
        new Thread() {
            // Toast needs a thread with a Looper, so this worker prepares one and then loops. The
            // loop keeps the thread running while the toast is shown.
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, "程序有异常，尝试重启中...", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        //收集设备参数信息
        collectDeviceInfo(context);
        //保存日志文件
        saveCrashLog(ex);
        // Collection and saving have already run synchronously on the crashing thread by this
        // point. I/O and reflection errors inside them are only logged and do not change this
        // result.
        return true;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Version name and code come from this package's own PackageInfo. A null versionName
            // is stored as the text "null", so these two entries never hold null.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occur when collect package info", e);
        }
        // Each declared Build field is read reflectively with a null receiver, which works for
        // static fields. A field that throws, for example because its value is null, is logged and
        // skipped, and the loop goes on.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occur when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     * @param ex 异常
     * @return 文件名称
     */
    private String saveCrashLog(Throwable ex) {
        // The report starts with one key=value line per deviceInfo entry, in HashMap iteration
        // order, followed by the stack trace text.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }
        //得到异常堆栈信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Walks the cause chain and prints each nested cause's trace too; the loop stops when
        // getCause returns null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        FileOutputStream fos = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins the second-resolution time with the raw millisecond count, as in
            // crash-yyyy-MM-dd-HH-mm-ss-<millis>.log. Two crashes within the same second still get
            // different names when their millisecond values differ.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // 如果SD卡存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String filePath = AppDirectory.getDirectory() + "crash/";
                File dir = new File(filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fos = new FileOutputStream(filePath + fileName);
                fos.write(sb.toString().getBytes());
            }
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occur while writing file...", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "an error occur while close FileOutputStream ...", e);
                }
            }
        }
        // Reached only when creating or writing the file threw.
        return null;
    }
}
