// 替代 SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout)：刷新头的伸缩方式
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
