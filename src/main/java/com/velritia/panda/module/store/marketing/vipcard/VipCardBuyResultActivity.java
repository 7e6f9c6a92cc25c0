/*
 * Confirms a successful card purchase and offers two buttons, both handled by onViewClicked.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

import de.greenrobot.event.EventBus;

public class VipCardBuyResultActivity extends BaseActivity {

    @BindView(R.id.vcbr_ok_ic)
    ImageView vcbrOkIc;
    @BindView(R.id.vcbr_buy_again)
    Button vcbrBuyAgain;
    @BindView(R.id.vcbr_show_card)
    Button vcbrShowCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_buy_result);
        ButterKnife.bind(this);

        setTitleWithBack("开卡成功");
    }

    @OnClick({R.id.vcbr_buy_again, R.id.vcbr_show_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vcbr_buy_again:
                // Buying again simply closes this screen, returning to the previous screen on the
                // back stack.
                finish();
                break;
            case R.id.vcbr_show_card:
                // Posts a VipCardEvent built with 3 on the default EventBus and sets result code
                // 241 before finishing, so both event subscribers and the caller's
                // onActivityResult can react.
                EventBus.getDefault().post(new VipCardEvent(3));
                setResult(241);
                finish();
                break;
        }
    }
}
