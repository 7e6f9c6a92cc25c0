/*
 * Shows an update dialog for the version passed in the "version" intent extra, and lets the user
 * cancel, skip this version, or download the new APK once storage permission is granted. onCreate
 * binds the views, registers with EventBus, reads the version, builds the helpers, then fills in
 * the text and picks which buttons to show from the version's is_bx flag. Starting a download
 * swaps the operation row for a progress row. Cancelling swaps them back and cancels the
 * downloader's requests. The screen closes itself on an AppEvent of type 0.
 */
package com.velritia.panda.module.common.update.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.tools.StoragePermissionHelper;
import com.velritia.panda.dao.entity.common.Version;
import com.velritia.panda.module.common.event.AppEvent;

import de.greenrobot.event.EventBus;

import app.update.UpdateChecker;

/**
 * 升级对话框
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.update_title)
    TextView updateTitle;
    @BindView(R.id.update_version)
    TextView updateVersion;
    @BindView(R.id.update_content)
    TextView updateContent;
    @BindView(R.id.update_cancel)
    Button updateCancel;
    @BindView(R.id.update_exec)
    Button updateExec;
    @BindView(R.id.update_skip)
    CheckBox updateSkip;
    @BindView(R.id.update_operate_lyt)
    LinearLayout updateOperateLyt;
    @BindView(R.id.update_download_text)
    TextView updateDownloadText;
    @BindView(R.id.update_download_pb)
    ProgressBar updateDownloadPb;
    @BindView(R.id.update_download)
    LinearLayout updateDownload;

    /**
     * Read once in initData; bindVersionInfo, the skip checkbox and startDownload all dereference
     * it, so a missing "version" extra fails at the first getVer_name call during onCreate.
     */
    private Version version;

    private StoragePermissionHelper permissionHelper;
    /**
     * One UpdateChecker does both jobs: it downloads the APK and stores which version is skipped.
     */
    private UpdateChecker downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // Fades in with alpha_in; the cancel path pairs this with alpha_out on exit.
        overridePendingTransition(R.anim.alpha_in, 0);
        // Hides the base title bar so only the dialog layout is visible.
        getTitleBar().getRootLayout().setVisibility(View.GONE);
        // Registration is matched by the unregister in onDestroy; onEvent receives AppEvent only
        // while registered.
        EventBus.getDefault().register(this);
        // initData must run before bindVersionInfo, which reads the version field it sets.
        initData();
        bindVersionInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty on purpose: the back key does nothing, so with is_bx 1 (cancel hidden) the screen
     * stays until a download or an AppEvent of type 0 closes it.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    /**
     * App状态事件
     */
    public void onEvent(AppEvent event) {
        // Only event type 0 closes the dialog; every other type is ignored.
        if (event.getEventType() == 0) {
            finish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //取版本信息
        version = (Version) getIntent().getSerializableExtra("version");

        //初始化帮助类
        permissionHelper = new StoragePermissionHelper(this);
        downloader = new UpdateChecker(this);
    }

    /**
     * 显示版本信息
     */
    private void bindVersionInfo() {
        //版本号
        updateVersion.setText(String.format("版本号：%s", version.getVer_name()));

        //版本描述
        String content = version.getContent();
        // A null or empty description leaves whatever text the layout already holds.
        if (content != null && !"".equals(content)) {
            // The description is HTML markup, rendered through Html.fromHtml.
            updateContent.setText(Html.fromHtml(content));
        }

        //是否显示暂不更新按钮
        if (version.getIs_bx() == 1) { //1强制 2非强制
            // is_bx 1 is a forced update, so the cancel button and the skip checkbox are hidden;
            // any value other than 1 or 2 keeps the layout's default visibility.
            updateCancel.setVisibility(View.GONE);
            updateSkip.setVisibility(View.GONE);
        } else if (version.getIs_bx() == 2) {
            // is_bx 2 is optional, so the user may dismiss or skip.
            updateCancel.setVisibility(View.VISIBLE);
            updateSkip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({ R.id.update_cancel, R.id.update_exec, R.id.update_download_cancel })
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_cancel:
                finish();
                // Called after finish so the closing fade uses alpha_out.
                overridePendingTransition(0, R.anim.alpha_out);
                break;
            case R.id.update_exec:
                // The download starts only from onGranted, either here or later from
                // onRequestPermissionsResult once the system dialog is answered.
                permissionHelper.requestStoragePermission(new StoragePermissionHelper.StoragePermissionCallback() {
                    @Override
                    public void onGranted() {
                        startDownload();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showError(getApplicationContext(), "请允许存储权限，以便下载新版本");
                    }
                });
                break;
            case R.id.update_download_cancel:
                // Returns to the buttons row and stops the running download.
                cancelDownload();
            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.update_skip)
    void onCheckedChanged(boolean isChecked) {
        // Checked stores this version's ver as skipped, e.g. ver 12 gives setSkipVersion(12);
        // unchecked stores -1, which clears the skip.
        if (isChecked) {
            //将此版本设为跳过升级
            downloader.setSkipVersion(version.getVer());
        } else {
            //将此版本设为不跳过升级
            downloader.setSkipVersion(-1);
        }
    }

    /**
     * 取消下载
     */
    private void cancelDownload() {
        updateDownload.setVisibility(View.GONE);
        updateOperateLyt.setVisibility(View.VISIBLE);
        // Restores the buttons before cancelling, so the progress row is gone even if the download
        // is still winding down.
        downloader.cancelRequests();
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        updateDownload.setVisibility(View.VISIBLE);
        updateOperateLyt.setVisibility(View.GONE);
        // Passes the text view and progress bar so the downloader can show progress in them.
        downloader.downloadApk(version.getApp_url(), version.getVer_name(), updateDownloadText, updateDownloadPb);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the answer to the system permission dialog; it has the same grant path as the
        // exec button, with its own failure message.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults, new StoragePermissionHelper.StoragePermissionCallback() {
            @Override
            public void onGranted() {
                startDownload();
            }

            @Override
            public void onDenied() {
                ToastUtils.showError(getApplicationContext(), "权限申请失败，无法下载新版本");
            }
        });
    }
}
