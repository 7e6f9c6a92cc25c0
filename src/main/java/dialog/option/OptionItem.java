/*
 * Adapts a text label with an optional integer code to SelectableItem; the value, title and
 * display name all return the label.
 */
package dialog.option;

import com.velritia.panda.widget.dialog.SelectableItem;

public class OptionItem implements SelectableItem {

    private String label;
    private int code;

    @Override
    public Object getValue() {
        return getTitle();
    }

    /**
     * Leaves code at its default of 0.
     */
    public OptionItem(String label) {
        this.label = label;
    }

    public OptionItem(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return label;
    }

    @Override
    public String getDisplayName() {
        return label;
    }
}
