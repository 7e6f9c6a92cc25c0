// 替代 腾讯信鸽 XGPush SDK (com.tencent.android.tpush.XGPushRegisterResult)：注册结果
package com.tencent.android.tpush;

/**
 * Holds only the account; the XGPush result also carries the token and access id.
 */
public class XGPushRegisterResult {
    private final String account;

    public XGPushRegisterResult(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
