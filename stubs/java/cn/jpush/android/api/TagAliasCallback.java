// 替代 JPush Android SDK (cn.jpush.android.api.TagAliasCallback)：设置别名/标签的结果回调
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
