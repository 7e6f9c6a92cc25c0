/*
 * Builds a list dialog of labelled actions. addItem appends a label and its listener at the same
 * index in two parallel lists. create turns the labels into rows, and a tap on a row calls the
 * listener at that position.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作列表对话框
 */
public class DialogUtil {

    public interface OnDialogClickListener {
        void onClick();
    }

    public static class DialogBuilder {
        private final List<String> labels = new ArrayList<>();
        private final List<OnDialogClickListener> listeners = new ArrayList<>();

        /**
         * The listener must be non-null, because it is called without a check when its row is
         * tapped.
         */
        public DialogBuilder addItem(String label, OnDialogClickListener listener) {
            labels.add(label);
            listeners.add(listener);
            return this;
        }

        public AlertDialog create(Context context) {
            return new AlertDialog.Builder(context)
                    .setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The index lines up because labels and listeners are always appended
                            // together. The list dialog closes itself after the tap.
                            listeners.get(which).onClick();
                        }
                    })
                    .create();
        }
    }
}
