/*
 * A WebView that, once attachActivity is called, runs JavaScript and DOM storage and hands links
 * with non-web schemes to the system through the given Activity. Until that call the default
 * settings and client stay in place.
 */
package com.velritia.panda.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView：http(s) 链接在本页打开，其它协议（tel: 等）交给系统
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 关联所在的 Activity
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void attachActivity(final Activity activity) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" (so both http and https) returns false, meaning the
                // WebView loads it itself.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    // Other schemes such as tel: go to whatever app handles ACTION_VIEW; returning
                    // true tells the WebView not to load them.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // When no app can take the URL, false hands it back to the WebView to try
                    // loading.
                    return false;
                }
                return true;
            }
        });
    }
}
