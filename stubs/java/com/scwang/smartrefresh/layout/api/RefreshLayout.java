// 替代 SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout)：刷新布局接口
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局（监听器回调时传入）
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadMore();

    boolean autoRefresh();
}
