// 替代 JPush Android SDK (cn.jpush.android.api.CallBackParams)：等待结果的别名/标签设置
package cn.jpush.android.api;

import java.util.Set;

public class CallBackParams {
    public final String alias;
    public final Set<String> tags;
    public final TagAliasCallback tagAliasCallBack;

    public CallBackParams(String alias, Set<String> tags, TagAliasCallback callback) {
        this.alias = alias;
        this.tags = tags;
        this.tagAliasCallBack = callback;
    }
}
