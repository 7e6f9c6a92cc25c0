// 替代 SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout)：刷新状态
package com.scwang.smartrefresh.layout.constant;

/**
 * Only seven states; the library's enum also has release, finish, cancel and two-level states.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
