/*
 * Shows the vip card service terms loaded from the server. onCreate sends a signed
 * get_card_service_terms request. On success it writes the returned title and content into the two
 * text views. A loading indicator is shown from the start of the request to its finish.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;

/**
 * 会员卡服务条款
 */
public class VipCardTermsActivity extends BaseActivity {

    @BindView(R.id.vct_title)
    TextView vctTitle;
    @BindView(R.id.vct_content)
    TextView vctContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_terms);
        ButterKnife.bind(this);
        setTitleWithBack("服务条款");

        MRequestParams params = new MRequestParams();
        params.putApiType("get_card_service_terms");
        getHttpClient().postSigned(this, params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // Both the title and the content come from the data object of the response.
                JSONObject data = result.getJSONObject("data");
                vctTitle.setText(data.getString("title"));
                vctContent.setText(data.getString("content"));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
