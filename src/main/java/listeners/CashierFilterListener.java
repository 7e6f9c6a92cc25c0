/*
 * Combines single, range and text selection callbacks with a store-position callback.
 */
package listeners;

/**
 * 店员筛选面板回调：门店、类型、日期区间、文本
 */
public interface CashierFilterListener extends OnSingleSelectListener, OnMultiSelectListener, OnTextSelectListener {

    void onStoreSelected(int position);
}
