/*
 * Shows a settlement notice in a dialog whose last eight characters are red, underlined and
 * tappable, opening the bank card screen when tapped, while the cancel button dismisses the
 * dialog. Views are bound with ButterKnife in onCreate, so ssSpec and ssCancel are usable only
 * after setContentView and bind have run, in that order.
 */
package com.velritia.panda.module.common.settlement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.module.store.user.activity.BankcardActivity;
import ui.dialog.LoadingDialog;

public class SettlementSpecDialog extends LoadingDialog {
    @BindView(R.id.ss_spec)
    TextView ssSpec;
    @BindView(R.id.ss_cancel)
    Button ssCancel;

    public SettlementSpecDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settlement_spec);
        ButterKnife.bind(this);
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.tips_settlement));
        // Both spans cover the same range, from eight characters before the end up to the end; for
        // a 20-character text that is indexes 12 to 20.
        spannableString.setSpan(new ForegroundColorSpan(PermissionUtils.getColor(R.color.text_red)), spannableString.length() - 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The base call applies the default link style, so red is set again afterwards to
                // match the colour span, and the underline marks the text as a link.
                ds.setColor(PermissionUtils.getColor(R.color.text_red));
                ds.setUnderlineText(true);

            }

            //跳转银行卡账户页面
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BankcardActivity.class);
                getContext().startActivity(intent);
            }
        }, spannableString.length() - 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssSpec.setText(spannableString);
        // A transparent highlight stops the default background flash over the link when it is
        // pressed.
        ssSpec.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it onClick
        // would never fire.
        ssSpec.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @OnClick(R.id.ss_cancel)
    public void onViewClicked() {
        cancel();
    }
}
