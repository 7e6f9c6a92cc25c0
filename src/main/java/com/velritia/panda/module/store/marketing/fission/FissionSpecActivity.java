/*
 * Shows the rules of a fission activity for the face value passed in by
 * FissionApi.openFissionSpec. When the next button is tapped, it hands that value, the optional
 * ActivityFission record and the enter_fission_list flag on to FissionCreateActivity. It registers
 * with EventBus in onCreate, unregisters in onDestroy, and closes itself on FissionEvent type 0 or
 * 2.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.module.store.event.FissionEvent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * 裂变活动-说明
 */
public class FissionSpecActivity extends BaseActivity {

    @BindView(R.id.fs_amount) TextView fsAmount;
    @BindView(R.id.fs_amount_desc) TextView fsAmountDesc;
    @BindView(R.id.tv) TextView tv;
    @BindView(R.id.fs_spec_pic) ImageView fsSpecPic;
    @BindView(R.id.fs_next) Button fsNext;
    @BindView(R.id.linearLayout) LinearLayout linearLayout;

    private String faceValue;
    private ActivityFission activityFission;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission_spec);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleWithBack("活动流程说明");

        // Either extra may be absent. activity_fission is set only when openFissionSpec got a
        // non-null record, and it is forwarded as it is.
        activityFission = (ActivityFission) getIntent().getSerializableExtra("activity_fission");
        faceValue = getIntent().getStringExtra("fission_face_value");

        int amount = StringUtils.parseIntSafe(faceValue);

        // With faceValue "10" the text is "¥ 10元". The spans below raise index 0 (¥) as a
        // superscript and set both it and the final 元 to 15dp, so the number keeps the view's own
        // size.
        SpannableString amount_string = new SpannableString("¥ " + faceValue + "元");
        // 上标
        amount_string.setSpan(new SuperscriptSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 文字大小
        amount_string.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amount_string.setSpan(new AbsoluteSizeSpan(15, true), amount_string.length() - 1, amount_string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fsAmount.setText(amount_string);
        // The half value is a float printed through %s, so amount 10 gives "可领取5.0元，分享好友后变为10元",
        // and 7 gives 3.5.
        fsAmountDesc.setText(String.format(Locale.getDefault(), "顾客微信支付成功可领取%s元，分享好友后变为%s元。", amount / 2.0F, amount));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(FissionEvent event) {
        if (event.getEventType() == 0 || event.getEventType() == 2) {
            finish();
        }
    }

    /**
     * Four views route clicks here, but only fs_next is handled; taps on the amount, the
     * description or the layout fall through the switch.
     */
    @OnClick({ R.id.fs_amount, R.id.fs_amount_desc, R.id.fs_next, R.id.linearLayout }) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.fs_next:
                Intent intent = new Intent(this, FissionCreateActivity.class);
                intent.putExtra("activity_fission", activityFission);
                intent.putExtra("fission_face_value", faceValue);
                intent.putExtra("enter_fission_list", getIntent().getBooleanExtra("enter_fission_list", false));
                startActivity(intent);
                break;
        }
    }
}
