// 替代 SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout)（1.0.x 命名）：加载更多监听
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(@NonNull RefreshLayout refreshlayout);
}
