/*
 * Shows a splash screen that first displays a static picture while a web page loads, then hands
 * off to StartupRouter.route(). Startup asks for storage permission, and the granted path (or
 * either outcome of the result callback) starts a 3-second fallback timer. The web page is loaded
 * only if storage permission is already held when initWebView runs. When the page finishes without
 * error, it replaces the picture, reveals a skip button and runs a 5-second countdown. The timer,
 * the countdown and the skip button all lead to finishSplash, whose skipped flag lets the hand-off
 * run at most once per activity instance.
 */
package com.velritia.panda;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.base.widget.WebJsInterface;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.StoragePermissionHelper;
import com.velritia.panda.module.PandaService;
import com.velritia.panda.module.common.user.StartupRouter;
import com.selvania.ezwidget.ezprogress.EZProgressCircle;

import app.update.UpdateChecker;

import java.text.MessageFormat;

public class SplashActivity extends BaseActivity {
    StoragePermissionHelper permissionHelper;
    @BindView(R.id.splash_pic)
    ImageView splashPic;
    @BindView(R.id.splash_wv)
    WebView splashWv;
    /**
     * Length of the post-load countdown. startCountdown needs it to be a multiple of its 10 ms
     * step, or its equality check would never be met.
     */
    private final int totalDurationMillis = 5000;

    @BindView(R.id.splash_skip)
    View splashSkip;

    @BindView(R.id.splash_skip_pc)
    EZProgressCircle splashSkipPc;

    @BindView(R.id.splash_skip_second)
    TextView splashSkipSecond;

    private StartupRouter userManager;
    /**
     * Set only after a page finishes without error; the fallback timer reads it to decide whether
     * to leave early.
     */
    private boolean pageFinished;
    /**
     * Set by either error callback. It stops onPageFinished from showing the page and makes the
     * fallback timer route away.
     */
    private boolean loadError;
    /**
     * Guards finishSplash, so routing runs at most once even if the skip button, the countdown and
     * the timer all fire.
     */
    private boolean skipped;

    @OnClick({R.id.splash_pic, R.id.splash_wv, R.id.splash_skip})
    public void onViewClicked(View view) {
        // Only the skip button acts; taps on the picture or the web view reach here but are
        // ignored.
        switch (view.getId()) {
            case R.id.splash_skip:
                finishSplash();
                break;
            case R.id.splash_wv:
                break;
            case R.id.splash_pic:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Swipe-back is turned off so the splash cannot be dismissed by a gesture.
        getSwipeBackLayout().setEnableGesture(false);
        // A launch with FLAG_FROM_BACKGROUND closes the splash at once, before any helper is
        // created or the service is started.
        boolean launchedFromBackground = 0 != (getIntent().getFlags() & Intent.FLAG_FROM_BACKGROUND);
        if (launchedFromBackground) {
            finish();
            return;
        }

        new UpdateChecker(this).refreshVersionCode();

        permissionHelper = new StoragePermissionHelper(this);
        userManager = new StartupRouter(this);
        // A denial reported to this callback only shows a toast and starts no timer; the timer can
        // still start from onRequestPermissionsResult.
        permissionHelper.requestStoragePermission(new StoragePermissionHelper.StoragePermissionCallback() {
            @Override
            public void onGranted() {
                startSplashTimer();
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast(getApplicationContext(), "请允许应用读写存储卡");
            }
        });
        initWebView();


        // PandaService is started on every launch that gets past the background check, whatever
        // the permission outcome.
        Intent intent = new Intent(this, PandaService.class);
        startService(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //此处会回调权限申请的结果,通过这样的传递,告知StoragePermissionHelper申请的结果.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults, new StoragePermissionHelper.StoragePermissionCallback() {
            @Override
            public void onGranted() {
                startSplashTimer();
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast(getApplicationContext(), "您拒绝应用读写存储卡，部分功能将无法正常使用");
                startSplashTimer();
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView() {
        WebSettings webSettings = splashWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        splashWv.setVerticalScrollBarEnabled(false);

        // Exposes a WebJsInterface to page scripts under the same name BaseWebViewActivity uses;
        // no title view is passed here.
        splashWv.addJavascriptInterface(new WebJsInterface(this, splashWv, null), "WebviewContainer");
        splashWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If an error was reported during this load, the picture stays and the skip button
                // stays hidden; the fallback timer then routes away.
                if (loadError) return;

                splashWv.setVisibility(View.VISIBLE);
                splashPic.setAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.alpha_out));
                splashPic.setVisibility(View.GONE);
                splashSkip.setVisibility(View.VISIBLE);

                // Setting pageFinished before the countdown starts makes the fallback timer do
                // nothing if it fires later.
                pageFinished = true;
                startCountdown();
            }
        });

        // Without storage permission at this moment the page is never loaded, so pageFinished
        // stays false and only the fallback timer can route.
        if (PermissionUtils.hasStoragePermission()) {
            splashWv.loadUrl(ServerUrls.getSplashscreenUrl());
        }
    }

    /**
     * Milliseconds counted by startCountdown in 10 ms steps, from 0 up to totalDurationMillis.
     */
    private int elapsedMillis;

    private void startCountdown() {
        // Reposts itself every 10 ms. The label reads 5s at 0 ms, 4s at 1000 ms, and so on down to
        // 1s at 4000 ms, and at 2500 ms the circle is at half its max. At 5000 ms it routes
        // instead of reposting, so 0s is never shown.
        postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the loop once the activity is finishing, so no further callbacks are
                // posted.
                if (isFinishing()) return;

                if (elapsedMillis % 1000 == 0) {
                    splashSkipSecond.setText(MessageFormat.format("{0}s", totalDurationMillis / 1000 - elapsedMillis / 1000));
                }
                elapsedMillis += 10;
                splashSkipPc.setProgress((int) ((elapsedMillis / (float) totalDurationMillis) * splashSkipPc.getMax()));
                if (elapsedMillis == totalDurationMillis) {
                    finishSplash();
                } else {
                    postRunnableDelayed(this, 10);
                }
            }
        }, 10);
    }

    // 3 秒后网页仍未成功展示时直接跳转
    private void startSplashTimer() {
        // Fires once after 3 seconds. It routes only if the page has not finished or an error was
        // seen; otherwise the countdown owns the exit.
        postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadError || !pageFinished) {
                    if (isFinishing()) return;
                    finishSplash();
                }
            }
        }, 3000);
    }

    private void finishSplash() {
        // Together these guards ignore a call made while finishing and any call after the first.
        if (isFinishing()) return;
        if (skipped) return;

        skipped = true;
        userManager.route();
    }
}
