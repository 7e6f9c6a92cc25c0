/*
 * Hosts a BaseWebView that loads a URL passed in the launching intent, under a title bar whose
 * right icon opens a share panel. onCreate fixes the order: set the layout, bind views, read the
 * intent, then build the UI and load the URL. That order matters because reading the intent can
 * already write to the title view, which inflates the title bar. Back presses go to the previous
 * web page when there is one; otherwise goBackOrFinish either routes through StartupRouter
 * (fromType 1) or finishes. Load progress and page titles come from a WebChromeClient that updates
 * the progress bar and the title view.
 */
package com.velritia.panda.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseWebView;
import com.velritia.panda.base.widget.WebJsInterface;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.module.common.user.StartupRouter;

import share.ShareFragment;

public class BaseWebViewActivity extends BaseActivity {
    private static final String TAG = "BaseWebViewActivity";

    /**
     * Intent extra keys read by readIntentParams; launchers must put their values under these
     * names.
     */
    public static final String EXTRA_TITLE = "param_title";
    public static final String EXTRA_CONTENT = "param_content";
    public static final String EXTRA_URL = "param_url";
    public static final String EXTRA_FROM = "param_is_from";
    public static final String EXTRA_SHARE_URL = "param_share_url";
    public static final String EXTRA_SUPPORT_SHARE = "param_support_share";

    /**
     * webview js接口名字
     */
    public static final String JS_INTERFACE_NAME = "WebviewContainer";

    @BindView(R.id.base_webview)
    BaseWebView mWebView;

    @BindView(R.id.browser_pb)
    ProgressBar mProgressBar;
    /**
     * Not bound by annotation; initView assigns it from the title bar.
     */
    TextView titleView;
    private StartupRouter userManager;

    // 浏览器的 title
    protected String title = "";
    // 分享的内容
    protected String content = "";
    // 加载的 url
    protected String url = "";
    // 打开来源，为 1 时返回会走启动跳转
    protected int fromType = 2;
    // 分享的链接
    protected String shareUrl = "";
    // 是否支持分享
    protected boolean supportShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logDebug(TAG, "onCreate start ...");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_web_view);
        // Binding must happen before initView and initData, which both use mWebView.
        ButterKnife.bind(this);
        userManager = new StartupRouter(this);
        // 解析参数
        readIntentParams();

        initView();
        initData();
    }

    /**
     * web view 回退
     */
    @Override
    public void onBackPressed() {
        // Web history comes first; the screen leaves only when there is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            goBackOrFinish();
        }
    }

    private void goBackOrFinish() {
        // fromType 1 hands leaving to StartupRouter.route(); any other value, including the
        // default 2, just finishes.
        if (fromType == 1) {
            userManager.route();
        } else {
            finish();
        }
    }

    /**
     * 获取intent参数
     */
    protected void readIntentParams() {
        Logger.logDebug(TAG, "getParameters start ...");
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // A missing or empty string extra keeps the field's default empty string. A non-empty
        // title is also written to the title view.
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            getTitleView().setText(title);
        }
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        // fromType is always overwritten and falls back to 2 when the extra is absent.
        fromType = intent.getIntExtra(EXTRA_FROM, 2);
        String shareUrl = intent.getStringExtra(EXTRA_SHARE_URL);
        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
        }

        this.supportShare = intent.getBooleanExtra(EXTRA_SUPPORT_SHARE, false);
    }

    @SuppressLint("AddJavascriptInterface")
    protected void initView() {
        Logger.logDebug(TAG, "initView start ...");
        // 设置标题栏通用右键
        setTitleWithRightIcon(getCurrentTitle(), R.drawable.ic_share, new View.OnClickListener() {
            // One ShareFragment instance is created per listener and reused on every click.
            ShareFragment shareFragment = new ShareFragment();

            @Override
            public void onClick(View v) {

                // A tap while the panel is showing closes it through its own popBackStack instead
                // of adding it again.
                if (shareFragment.isShowing()) {
                    shareFragment.popBackStack();
                    return;
                }
                try {
                    // An empty share title falls back to the title view's text, which by now may
                    // be the page title from onReceivedTitle. That text is then kept in the field
                    // for later shares.
                    if (TextUtils.isEmpty(title)) {
                        title = getCurrentTitle();
                    }
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putString("content", content);
                    args.putString("share_url", shareUrl);
                    shareFragment.setArguments(args);
                    addFragment(R.id.browser_fragment, shareFragment);
                } catch (IllegalStateException e) {
                    return;
                }
            }
        });
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });

        titleView = getTitleView();
        View right = getRightView();
        // The right view is visible only when EXTRA_SUPPORT_SHARE was true; otherwise it is GONE
        // and takes no space.
        if (right != null) {
            // 是否支持分享功能
            if (this.supportShare) {
                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }
        }

        mWebView.addJavascriptInterface(new WebJsInterface(this, mWebView, titleView), JS_INTERFACE_NAME);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 the bar hides. Any lower value, such as 40 while the next page loads,
                // shows it again.
                if (100 == newProgress) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the text in the view, but not the title field used for
                // sharing.
                BaseWebViewActivity.this.getTitleView().setText(title);
            }
        });
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.attachActivity(this);
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);

        // Mixed-content compatibility mode and blocking universal access from file URLs are
        // applied only on API levels that have these settings, 21 and 16.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
    }


    /**
     * A back-arrow listener that checks web history first, like onBackPressed; calling it replaces
     * the listener set in initView.
     */
    protected void initBackButton() {
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    goBackOrFinish();
                }
            }
        });
    }

    protected void initData() {
        Logger.logDebug(TAG, "initData start ...");
        // With no URL, the web view is left blank and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    protected String getCurrentTitle() {
        return getTitleView().getText().toString();
    }

}
