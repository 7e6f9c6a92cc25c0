// 替代 腾讯 QQ 互联 SDK (com.tencent.tauth.Tencent)：以 mqqapi 链接调起 QQ 客户端分享，不连接腾讯服务器
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * QQ 分享入口：分享结果由 onActivityResultData 交给 IUiListener
 */
public class Tencent {
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;
    private static IUiListener pendingListener;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_fri", REQUEST_QQ_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone", REQUEST_QZONE_SHARE, params, listener);
    }

    private void share(Activity activity, String target, int requestCode, Bundle params, IUiListener listener) {
        // Only imageLocalUrl is sent as the picture, so an imageUrl web image, which QQ sharing
        // accepts, is dropped.
        Uri uri = Uri.parse("mqqapi://share/" + target).buildUpon()
                .appendQueryParameter("src_type", "app")
                .appendQueryParameter("version", "1")
                .appendQueryParameter("file_type", "news")
                .appendQueryParameter("share_id", appId)
                .appendQueryParameter("title", params.getString("title"))
                .appendQueryParameter("description", params.getString("summary"))
                .appendQueryParameter("url", params.getString("targetUrl"))
                .appendQueryParameter("file_data", params.getString("imageLocalUrl"))
                .build();
        pendingListener = listener;
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), requestCode);
        } catch (ActivityNotFoundException e) {
            pendingListener = null;
            listener.onError(new UiError(-6, "未安装QQ", e.getMessage()));
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        IUiListener target = pendingListener != null ? pendingListener : listener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK) {
            // The listener gets the result Intent's extras Bundle, and any other result code
            // counts as a cancel. The QQ SDK hands onComplete a JSONObject and reports failures
            // through onError.
            target.onComplete(data == null ? null : data.getExtras());
        } else {
            target.onCancel();
        }
        return true;
    }

    public void releaseResource() {
        pendingListener = null;
    }
}
