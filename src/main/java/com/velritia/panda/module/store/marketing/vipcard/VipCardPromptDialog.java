/*
 * Shows a dialog with a fixed prompt text in which the characters at index 6 and 7 are drawn
 * larger and in red, plus a close button that cancels the dialog. The text is built and styled
 * once in onCreate.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import ui.dialog.LoadingDialog;

public class VipCardPromptDialog extends LoadingDialog {

    @BindView(R.id.vcp_content)
    TextView vcpContent;
    @BindView(R.id.vcp_close)
    ImageView vcpClose;

    /**
     * Protected, so only classes in this package or subclasses can create the dialog.
     */
    protected VipCardPromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_card_prompt);
        ButterKnife.bind(this);

        // 设置提示文本中红色大字字号
        SpannableString content = new SpannableString("赠送您会员卡10张");
        // 下标从0开始，结束位置 大于起始位置
        content.setSpan(new AbsoluteSizeSpan(28, true), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the size span above it, start 6 inclusive and end 8 exclusive,
        // where the size 28 is in dip because that span's second argument is true. The exclusive
        // flags keep text inserted at either edge from being styled.
        content.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_red)), 6, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vcpContent.setText(content);
    }

    @OnClick(R.id.vcp_close)
    public void onViewClicked() {
        // cancel also triggers any cancel listener set on the dialog before dismissing it.
        cancel();
    }
}
