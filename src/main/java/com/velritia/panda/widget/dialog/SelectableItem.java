/*
 * Option in the single-choice dialog; the dialog reads only its display name, as the row label.
 */
package com.velritia.panda.widget.dialog;

/**
 * 单选对话框的选项
 */
public interface SelectableItem {

    Object getValue();

    String getDisplayName();
}
