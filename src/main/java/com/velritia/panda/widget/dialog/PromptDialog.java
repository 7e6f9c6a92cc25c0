/*
 * Prompt dialog with a title, a message in its own TextView, and one button that cancels the
 * dialog. The message view is built in the constructor and set as the dialog's view, so message
 * text and gravity can change at any time. The button label is read in onCreate, and the width is
 * applied in show.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容和一个关闭按钮（关闭即 cancel）
 */
public class PromptDialog extends AlertDialog {
    /**
     * The message is shown as the dialog's custom view rather than through setMessage. It is
     * padded on the left, top and right, with no bottom padding.
     */
    private final TextView messageView;
    private String confirmText = "确定";
    private int dialogWidth;

    public PromptDialog(Context context) {
        super(context);
        // 20dp converted to pixels; at density 3 this is 60px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        messageView = new TextView(context);
        messageView.setPadding(padding, padding, padding, 0);
        setView(messageView);
    }

    public PromptDialog(Context context, String title, String message) {
        this(context);
        setTitle(title);
        setMessageText(message);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void setContentGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setDialogWidth(int width) {
        dialogWidth = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setButton(BUTTON_POSITIVE, confirmText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses cancel rather than dismiss, so any cancel listener set on the dialog also
                // runs.
                cancel();
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Only a positive width is applied, and only after showing. The default 0 keeps the
        // window's own width, and the height always wraps the content.
        if (dialogWidth > 0) {
            getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
