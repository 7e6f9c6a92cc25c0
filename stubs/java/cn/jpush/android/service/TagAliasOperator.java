// 替代 JPush Android SDK 内部的别名/标签回调管理：按序号保存回调，有等待时注册 TagAliasReceiver
package cn.jpush.android.service;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.Map;

public class TagAliasOperator {
    private static final TagAliasOperator instance = new TagAliasOperator();
    private final Map<Long, CallBackParams> pending = new HashMap<>();
    private long nextSequence = 1;
    private TagAliasReceiver receiver;

    public static TagAliasOperator getInstance() {
        return instance;
    }

    /** 保存回调并返回其序号 */
    public synchronized long put(Context context, CallBackParams params) {
        if (receiver == null) {
            receiver = new TagAliasReceiver();
            IntentFilter filter = new IntentFilter(JPushInterface.ACTION_TAG_ALIAS_CALLBACK);
            filter.addAction(JPushInterface.ACTION_TAG_ALIAS_TIMEOUT);
            if (Build.VERSION.SDK_INT >= 26) {
                context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(receiver, filter);
            }
        }
        long sequence = nextSequence++;
        pending.put(sequence, params);
        return sequence;
    }

    public synchronized CallBackParams get(long sequence) {
        return pending.get(sequence);
    }

    public synchronized void remove(long sequence) {
        pending.remove(sequence);
    }

    public synchronized int size() {
        return pending.size();
    }

    /** 没有等待的回调时注销接收器 */
    public synchronized void unregisterIfIdle(Context context) {
        if (pending.isEmpty() && receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
