/*
 * Single-choice list dialog over SelectableItem options. Each call to show builds a new
 * AlertDialog whose rows are labelled with the display names. A tap records the index, closes the
 * dialog and passes the chosen item to the listener. The recorded index is pre-checked the next
 * time show is called on the same instance.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 单选对话框：点选一项后回调并关闭
 */
public class SingleChoiceDialog<T extends SelectableItem> {
    private final Context context;
    private final T[] items;
    private final OnSelectListener<T> listener;
    /**
     * -1 means no row is checked at first.
     */
    private int selectedIndex = -1;

    public SingleChoiceDialog(Context context, T[] items, OnSelectListener<T> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].getDisplayName();
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                        dialog.dismiss();
                        // The listener must not be null; it receives the item at the tapped index.
                        listener.onSelected(items[which]);
                    }
                })
                .show();
    }

    public interface OnSelectListener<T> {
        void onSelected(T item);
    }
}
