// 替代 腾讯信鸽 XGPush SDK (com.tencent.android.tpush.XGPushClickedResult)：通知点击结果
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
