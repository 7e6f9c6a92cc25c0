// 替代 腾讯 QQ 互联 SDK (com.tencent.tauth.IUiListener)：分享/登录结果回调
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
