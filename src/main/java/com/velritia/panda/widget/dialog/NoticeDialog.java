/*
 * Notice dialog with one "我知道了" button that only closes it. The title and message are supplied
 * after construction through the setters.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 平台通知弹窗
 */
public class NoticeDialog extends AlertDialog {

    public NoticeDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "我知道了", (DialogInterface.OnClickListener) null);
    }

    /**
     * Same effect as setNoticeContent: both replace the dialog message.
     */
    public void setContent(String content) {
        setMessage(content);
    }

    public void setNoticeTitle(String title) {
        setTitle(title);
    }

    public void setNoticeContent(String content) {
        setMessage(content);
    }
}
