// 替代 腾讯信鸽 XGPush SDK (com.tencent.android.tpush.XGPushShowedResult)：通知展示结果
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
