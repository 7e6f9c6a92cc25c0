/*
 * Callback for a single pick in a filter panel, given its index.
 */
package listeners;

/**
 * 筛选面板单选回调
 */
public interface OnSingleSelectListener {

    void onSingleSelected(int index);
}
