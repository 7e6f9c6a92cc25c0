/*
 * Base adapter for an ExpandableListView in which each group carries its own children. It keeps
 * the group list, answers counts, items and ids by position, and passes view creation to two
 * abstract hooks that receive the group or child object instead of positions. setItems replaces
 * all groups and appendItems adds a page; both notify the list.
 */
package com.selvania.slistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开列表适配器：分组持有子项，子类实现分组和子项视图
 */
public abstract class SExpandableListAdapter<G extends ExpandableGroup<C>, C> extends BaseExpandableListAdapter {
    /**
     * Groups in display order. Each group's child list is read on every query, so changes to it
     * appear after the next notify.
     */
    private List<G> groups = new ArrayList<>();

    /**
     * 替换分组（刷新第一页）
     */
    public void setItems(List<G> items) {
        groups = new ArrayList<>();
        appendItems(items);
    }

    /**
     * 追加分组（加载更多）
     */
    public void appendItems(List<G> items) {
        // Null adds nothing. Elements are copied into the adapter's own list, so later changes to
        // the caller's list are not seen. The view is notified either way.
        if (items != null) {
            groups.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getChildList must not return null for any group, or this count fails.
        return getGroup(groupPosition).getChildList().size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false to match, since they shift when
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroupView(getGroup(groupPosition), isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The hook receives the child object and isLastChild, not the positions.
        return getChildView(getChild(groupPosition, childPosition), isLastChild, convertView, parent);
    }

    public abstract View getGroupView(G group, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract View getChildView(C child, boolean isLastChild, View convertView, ViewGroup parent);
}
