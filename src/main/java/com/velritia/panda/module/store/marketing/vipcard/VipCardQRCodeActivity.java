/*
 * Shows the store's QR code for customers to open a member card, with a line stating the lowest
 * discount passed in by the caller. The code comes from a signed qrcode request that carries the
 * store id. The image URL in data.org is loaded into vcqQrcode while a loading indicator is shown.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.user.UserSession;

/**
 * 我要开卡: 顾客扫店铺二维码开通会员卡
 */
public class VipCardQRCodeActivity extends BaseActivity {

    @BindView(R.id.vcq_discount)
    TextView vcqDiscount;
    @BindView(R.id.vcq_qrcode)
    ImageView vcqQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_qrcode);
        ButterKnife.bind(this);
        setTitleWithBack("我要开卡");

        // Defaults to 10 when the extra is missing; %s prints a float through its toString, so 8.5
        // shows as 8.5 and 10 shows as 10.0.
        float discount = getIntent().getFloatExtra("lowest_discount", 10);
        vcqDiscount.setText(String.format("扫码开通会员卡，最低享 %s 折", discount));
        loadQrcode();
    }

    /**
     * 加载店铺二维码
     */
    private void loadQrcode() {
        MRequestParams params = new MRequestParams();
        params.putApiType("qrcode");
        // The store id is read from the current user session.
        params.put("store_id", UserSession.getStoreId());
        getHttpClient().postSigned(this, params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                ImageLoadHelper.displayImage(response.getJSONObject("data").getString("org"), vcqQrcode);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
