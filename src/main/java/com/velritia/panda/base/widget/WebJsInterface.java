/*
 * Methods that a page's JavaScript can call to set the screen title or go back. Calls from
 * JavaScript arrive off the main thread, so each method posts its UI work to the Activity with
 * runOnUiThread.
 */
package com.velritia.panda.base.widget;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 网页 js 接口，名字为 WebviewContainer
 */
public class WebJsInterface {
    private final Activity activity;
    private final WebView webView;
    /**
     * May be null; setTitle then does nothing.
     */
    private final TextView titleView;

    public WebJsInterface(Activity activity, WebView webView, TextView titleView) {
        this.activity = activity;
        this.webView = webView;
        this.titleView = titleView;
    }

    /**
     * 网页设置标题
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        if (titleView == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    /**
     * 网页返回：能后退就后退，否则关闭页面
     */
    @JavascriptInterface
    public void goBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView methods must run on the UI thread, so the history check happens inside
                // the runnable; pages are stepped back first and the Activity closes only when
                // none remain.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }
}
