/*
 * Callback that hands the chosen text value of a filter panel to the listener.
 */
package listeners;

/**
 * 筛选面板文本选择回调
 */
public interface OnTextSelectListener {

    void onTextSelected(String value);
}
