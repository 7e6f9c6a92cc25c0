/*
 * Checks the server for a newer app version and reacts to the answer through optional views, an
 * update screen and event-bus events; it also downloads an APK, showing progress in a given text
 * view and progress bar. The static checkUpdate entry points build a checker and pass a wrapping
 * callback to requestVersion. requestVersion posts a signed version request and compares the
 * returned version number with the installed versionCode. Preferences keep the last seen version
 * code, used to clear the cache after an upgrade, and a version the user chose to skip.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.FileDownloader;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.DodopayDirectory;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Version;
import com.velritia.panda.module.common.event.AppEvent;
import com.velritia.panda.module.common.update.activity.UpdateActivity;

import de.greenrobot.event.EventBus;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.Locale;

public class UpdateChecker {

    private Context context;
    /**
     * Used only by downloadApk and cancelRequests; version checks go through a separate requester.
     */
    private FileDownloader httpClient;

    public UpdateChecker(Context context) {
        this.context = context;
        httpClient = new FileDownloader();
    }

    /**
     * Returns null if the lookup throws. In that case refreshVersionCode does nothing and
     * requestVersion reports up to date.
     */
    private PackageInfo getAppPackageInfo() {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public void refreshVersionCode() {
        PackageInfo pi = getAppPackageInfo();
        if (pi == null) return;

        // The stored code defaults to 0, so the first run also stores the code and clears the
        // cache. For example, stored 12 and installed 13 stores 13 and clears the cache, while a
        // match leaves both alone.
        if (pi.versionCode != SharedPrefs.getInt2("version_code", 0)) {
            SharedPrefs.putInt2("version_code", pi.versionCode);
            clearCache();
        }
    }

    public void setSkipVersion(int version) {
        SharedPrefs.putInt2("skip_version", version);
    }

    private boolean isSkipVersion(int version) {
        // A value of -1 means nothing was skipped. Only an exact match counts, so after skipping
        // 20 a server answer of 21 is shown again.
        int skipVersion = SharedPrefs.getInt2("skip_version", -1);
        return skipVersion == version;
    }

    private boolean clearCache() {
        File cache = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "/velritia/dodopay/cache/");
        return cache.delete();
    }

    public interface UpdateCallback {
        void onNewVersion(Version newVersion);

        void onUpToDate();
    }

    public static void checkUpdate(Context context) {
        checkUpdateWithViews(context, true, null, null);
    }

    public static void checkUpdateWithViews(Context context, boolean silent, ImageView arrow, TextView text) {
        checkUpdateWithCallback(context, silent, arrow, text, null);
    }

    /**
     * The views and the callback may be null, and each is checked before use.
     */
    public static void checkUpdateWithCallback(final Context context, boolean silent, final ImageView arrow, final TextView text, final UpdateCallback callback) {
        final UpdateChecker checker = new UpdateChecker(context);
        checker.requestVersion(silent, new UpdateCallback() {

            @Override
            public void onNewVersion(Version newVersion) {
                // A skipped version updates the views as if up to date and posts event 2, but the
                // caller's callback receives neither method.
                if (checker.isSkipVersion(newVersion.getVer())) {
                    EventBus.getDefault().post(new AppEvent(2));
                    if (arrow != null) {
                        arrow.setVisibility(View.GONE);
                    }
                    if (text != null) {
                        text.setText("");
                    }
                    return;
                }
                // Passes the Version to the update screen as the "version" extra before the views
                // are marked and event 1 is posted.
                Intent intent = new Intent(context, UpdateActivity.class);;
                intent.putExtra("version", newVersion);
                context.startActivity(intent);
                if (arrow != null) {
                    arrow.setVisibility(View.VISIBLE);
                }
                if (text != null) {
                    text.setText("发现新版本");
                }
                if (callback != null) {
                    callback.onNewVersion(newVersion);
                }
                EventBus.getDefault().post(new AppEvent(1));
            }

            @Override
            public void onUpToDate() {
                if (arrow != null) {
                    arrow.setVisibility(View.GONE);
                }
                if (text != null) {
                    text.setText("已是最新版本");
                }
                if (callback != null) {
                    callback.onUpToDate();
                }
                EventBus.getDefault().post(new AppEvent(2));

            }
        });
    }

    private void requestVersion(final boolean silent, final UpdateCallback callback) {

        // When the application-wide skip flag is set or no callback is given, nothing is requested
        // and no callback method ever runs, so the views stay unchanged.
        if (MApplication.skipUpdateCheck) return;
        if (callback == null) return;
        MRequestParams params = new MRequestParams();
        params.putApiType("getappver");
        params.put("apptype", 1);
        DefaultHttpRequester client = new DefaultHttpRequester();
        client.postSigned(context, params, new MRespHandler() {

            @Override
            public void onStart() {
                // Non-silent checks show a loading indicator, which requires the context to be a
                // BaseActivity.
                if (!silent) {
                    ((BaseActivity) context).showLoading("检查版本更新");
                }

            }

            @Override
            public void onFinish() {
                if (!silent) {
                    ((BaseActivity) context).hideLoading();
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject respObj) {
                // Any request failure is reported as up to date, and setShowErrorToast(false)
                // below keeps it quiet.
                callback.onUpToDate();
            }

            @Override
            public void onSuccess(JSONObject respObj) {
                Version version = JSON.parseObject(respObj.getString("data"), Version.class);
                PackageInfo pi = getAppPackageInfo();
                // Only a strictly higher server number counts as new. Installed 13 against server
                // 14 offers the update, while 14 against 14, or missing package info, reports up
                // to date.
                if (pi != null && pi.versionCode < version.getVer()) {
                    // has new version
                    callback.onNewVersion(version);
                } else {
                    // new version same as current
                    callback.onUpToDate();
                }
            }
        }.setShowErrorToast(false));
    }

    /**
     * Cancels only the transfer started by downloadApk; an in-flight version request is
     * unaffected.
     */
    public void cancelRequests() {
        httpClient.cancel();
    }

    /**
     * Invalid input is shown in msgText with the bar reset to 0, and nothing is downloaded. The
     * APK path is built as the download directory string plus versionName plus .apk.
     */
    public void downloadApk(String url, final String versionName, final TextView msgText, final ProgressBar progressBar) {

        if (TextUtils.isEmpty(url)) {
            msgText.setText("下载地址错误");
            progressBar.setProgress(0);
            return;
        }

        if (TextUtils.isEmpty(versionName)) {
            msgText.setText("版本号错误");
            progressBar.setProgress(0);
            return;
        }

        String dirPath = DodopayDirectory.getDirectory();
        final String apkPath = dirPath.concat(versionName).concat(".apk");

        httpClient.download(url, apkPath, new FileDownloader.DownloadCallback() {

            @Override
            public void onStart() {
                super.onStart();
                updateProgress(0);
            }

            @Override
            public void onProgress(long downLoad, long total) {
                super.onProgress(downLoad, total);
                // Double division keeps the fraction, so 3 MB of 4 MB gives 0.75 * 100 = 75.
                int progress = (int) ((double) downLoad / total * 100);
                updateProgress(progress);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The install request is made directly here, while the 100 percent display is
                // posted and appears afterwards.
                PermissionUtils.installApk(context, apkPath);
                updateProgress(100);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                showFailed();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showCancelled();
            }

            // Every view update here goes through msgText.post, so it runs on the UI thread's
            // queue whatever thread invokes the callback.
            private void updateProgress(final int percent) {
                msgText.post(new Runnable() {
                    @Override
                    public void run() {
                        msgText.setText(String.format(Locale.getDefault(), "更新下载中 %d%%", percent));
                        progressBar.setProgress(percent);
                    }
                });
            }

            void showFailed() {
                msgText.post(new Runnable() {
                    @Override
                    public void run() {
                        msgText.setText("下载失败，请稍后重试");
                    }
                });
            }

            void showCancelled() {
                msgText.post(new Runnable() {
                    @Override
                    public void run() {
                        msgText.setText("已取消下载");
                    }
                });
            }
        });
    }
}
