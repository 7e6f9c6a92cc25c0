/*
 * Loads the store registration terms from the server and shows them. onCreate sets the layout,
 * binds termsContent and a default title, then calls postRefresh, which runs loadTerms. A
 * successful response replaces both the title and the body with the data object's title and
 * content, and a loading indicator covers the request.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;

public class LoginTermsActivity extends BaseActivity {

    @BindView(R.id.terms_content)
    TextView termsContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_terms);
        ButterKnife.bind(this);

        setTitleWithBack(getResources().getString(R.string.protocal_login));

        postRefresh();
    }

    @Override
    public void postRefresh() {
        // The base refresh runs first, then the terms are requested again, so every refresh
        // reloads them.
        super.postRefresh();
        loadTerms();
    }


    private void loadTerms() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_store_register_terms");

        getHttpClient().postSigned(this, params, new LoadingRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                // The title set in onCreate is only shown until the server's title arrives.
                getTitleView().setText(data.getString("title"));
                termsContent.setText(data.getString("content"));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
