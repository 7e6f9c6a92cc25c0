/*
 * Callback for a range pick, given its index plus start and end strings.
 */
package listeners;

/**
 * 筛选面板区间（如起止日期）选择回调
 */
public interface OnMultiSelectListener {

    void onMultiSelected(int index, String start, String end);
}
