/*
 * Shows a dialog that downloads an APK for a given version and reflects progress in a bar, a
 * percentage label and a thumb that slides along the bar. On success it hands the file to the
 * installer and closes itself. onCreate inflates the layout, creates the downloader and starts the
 * transfer at once. The download callbacks drive every view change, and onStop cancels the
 * transfer whenever the dialog stops.
 */
package app.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.FileDownloader;
import com.velritia.panda.common.constant.DodopayDirectory;
import com.velritia.panda.common.tools.PermissionUtils;

import ui.dialog.LoadingDialog;

public class DownloadDialog extends LoadingDialog {

    private String downloadUrl;
    private String versionName;
    private ProgressBar progressBar;
    private ProgressBar circleProgress;
    private TextView percentText;
    private ImageView thumb;
    private TextView promptText;
    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    FileDownloader httpClient2;

    public DownloadDialog(Context context, String downloadUrl, String versionName) {
        super(context);

        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_download);

        httpClient2 = new FileDownloader();
        startDownload();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the dialog, including the dismissal caused by cancel() after a finished
        // download, goes through this cancel on the same downloader.
        httpClient2.cancel();
    }

    /**
     * Must run after onCreate, because the views come from the layout set there and the downloader
     * is created there.
     */
    public void startDownload() {

        circleProgress = (ProgressBar) findViewById(R.id.download_pb_circle);
        percentText = (TextView) findViewById(R.id.download_text);
        promptText = (TextView) findViewById(R.id.download_prompt);
        progressBar = (ProgressBar) findViewById(R.id.download_pb);
        thumb = (ImageView) findViewById(R.id.download_thumb);

        circleProgress.setVisibility(View.GONE);

        // A missing URL or version leaves the dialog open with only a toast, and no download
        // starts.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(versionName)) {
            ToastUtils.showToast(getContext(), "版本信息有误");
            return;
        }

        String dirPath = DodopayDirectory.getDirectory();
        // The version name is appended directly to the directory string with no separator added.
        // For example, version 2.3.1 gives the directory string followed by 2.3.1.apk.
        final String apkPath = dirPath.concat(versionName).concat(".apk");

        httpClient2.download(downloadUrl, apkPath, new FileDownloader.DownloadCallback() {

            @Override
            public void onStart() {
                super.onStart();

                circleProgress.setVisibility(View.VISIBLE);
                percentText.setText(String.format("%d%%", 0));
                updateProgress(0);
                promptText.setText("正在下载");
            }

            @Override
            public void onProgress(long downLoad, long total) {
                super.onProgress(downLoad, total);

                // Dividing as double before scaling means 512 of 2048 bytes gives 0.25 * 100 = 25
                // rather than 0.
                int progress = (int) ((double) downLoad / total * 100);
                updateProgress(progress);
                percentText.setText(String.format("%d%%", progress));
            }

            @Override
            public void onComplete() {
                super.onComplete();

                circleProgress.setVisibility(View.INVISIBLE);
                percentText.setText(String.format("%d%%", 100));
                updateProgress(100);
                promptText.setText("下载完成");

                PermissionUtils.installApk(getContext(), apkPath);
                cancel();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);

                circleProgress.setVisibility(View.INVISIBLE);
                promptText.setText("下载失败，请稍后重试");
            }

            @Override
            public void onCancel() {
                super.onCancel();

                circleProgress.setVisibility(View.INVISIBLE);
                promptText.setText("取消下载");
            }
        });
    }

    /**
     * Posting to the window's decor view queues the work on the UI thread's message queue instead
     * of running it inside the callback.
     */
    private void updateProgress(final int percent) {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) thumb.getLayoutParams();
                // Moves the thumb to the same fraction of the bar's measured width, so at 40
                // percent of a 500 px bar the left margin becomes 200 px. The cast requires the
                // thumb to sit in a FrameLayout.
                layoutParams.leftMargin = (int) ((float) percent * progressBar.getMeasuredWidth() / 100);
                thumb.requestLayout();
            }
        });
    }
}
