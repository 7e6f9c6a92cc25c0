/*
 * Shows a text dialog about the withdrawal balance, filling the balance_declare string with the
 * balance and limit texts given to the constructor. A close button cancels it. The title and
 * content setters only store their values, which are applied when onCreate runs, so both must be
 * set before the dialog is first shown.
 */
package com.velritia.panda.module.common.cash.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velritia.panda.R;

import ui.dialog.LoadingDialog;

import java.util.Locale;

public class WithdrawalSpecDialog extends LoadingDialog {

    private CharSequence title;
    private CharSequence content;
    private String balanceText;
    private String limitText;

    public WithdrawalSpecDialog(Context context, String balanceText, String limitText) {
        super(context);
        this.balanceText = balanceText;
        this.limitText = limitText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdrawal_spec);

        TextView tvTitle = findViewById(R.id.ws_title);
        TextView tvContent = findViewById(R.id.ws_content);
        TextView tvClose = findViewById(R.id.ws_close);

        // An empty or unset title keeps the title text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // Formatting uses the China locale, so the output does not follow the device's locale
        // settings.
        tvContent.setText(String.format(Locale.CHINA, getContext().getString(R.string.balance_declare),
                balanceText, limitText));

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }
}
