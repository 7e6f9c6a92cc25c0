/*
 * Group contract for expandable lists: read and replace a group's children.
 */
package com.selvania.slistview;

import java.util.List;

/**
 * 可展开列表的分组，持有子项
 */
public interface ExpandableGroup<C> {

    List<C> getChildList();

    void setChildList(List<C> list);
}
