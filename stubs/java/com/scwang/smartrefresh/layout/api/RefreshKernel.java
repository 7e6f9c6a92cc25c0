// 替代 SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout)：刷新头可用的布局内核
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
