/*
 * Adapter whose row hook is getItemView: getView forwards its arguments unchanged to it.
 */
package com.selvania.slistview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表适配器：子类实现 getItemView
 */
public abstract class BaseListAdapter<T> extends Adapter<T> {

    @Override
    public View getView(T item, int position, View convertView, ViewGroup parent) {
        return getItemView(item, position, convertView, parent);
    }

    public abstract View getItemView(T item, int position, View convertView, ViewGroup parent);
}
