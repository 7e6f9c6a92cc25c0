package com.selvania.slistview;

/**
 * SListView 的适配器（同 Adapter）
 */
public abstract class SListAdapter<T> extends Adapter<T> {
}
