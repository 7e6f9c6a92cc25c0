/*
 * Base list adapter that owns an in-memory list and answers BaseAdapter's count, item and id
 * queries from it, so subclasses supply only the row view. setData replaces the list for a first
 * page, addData appends later pages, and each change calls notifyDataSetChanged.
 */
package com.selvania.slistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：持有数据，子类只需实现单项视图
 */
public abstract class Adapter<T> extends BaseAdapter {
    private List<T> data = new ArrayList<>();

    /**
     * 替换数据（刷新第一页）
     */
    public void setData(List<T> data) {
        // A new list replaces the old one, so a list returned earlier by getData keeps the old
        // items.
        this.data = new ArrayList<>();
        addData(data);
    }

    /**
     * 追加数据（加载更多）
     */
    public void addData(List<T> more) {
        // A null page adds nothing but still notifies the view.
        if (more != null) {
            data.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(getItem(position), position, convertView, parent);
    }

    public abstract View getView(T item, int position, View convertView, ViewGroup parent);
}
