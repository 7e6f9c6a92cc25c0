package com.selvania.slistview;

/**
 * 简单列表适配器（同 BaseListAdapter）
 */
public abstract class SimpleListAdapter<T> extends BaseListAdapter<T> {
}
