/*
 * Screen showing the store's verification details: an admin block with a name and a masked ID
 * value, plus two rate fields. onCreate calls postRefresh, which runs loadStoreInfo. The signed
 * "store_checkinfo" request fills the views from data.store_info_more and stops at the first
 * missing level. postEmpty switches the status layer to its empty state.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;

public class AuthActivity extends BaseActivity {

    @BindView(R.id.auth_admin)
    View mVAdmin;
    @BindView(R.id.auth_admin_name)
    TextView mTVAdminName;
    @BindView(R.id.auth_admin_id)
    TextView mTVAdminId;

    @BindView(R.id.auth_rate_wx)
    TextView mTVRateWx;
    @BindView(R.id.auth_rate_zfb)
    TextView mTVRateZfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        setTitleWithBack("");

        // Goes through the overridden postRefresh, so the base refresh step runs before the
        // request is sent.
        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadStoreInfo();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        getStatusLayer().showEmpty();
    }

    public void loadStoreInfo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("store_checkinfo");
        getFallbackHttpClient().postSigned(this, params, new LoadingRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                super.onSuccess(resp);
                // Content is shown before the payload checks, so a response without data or
                // store_info_more leaves the views at their layout defaults.
                getStatusLayer().showContent();
                if (!resp.containsKey("data")) return;

                JSONObject data = resp.getJSONObject("data");

                if (!data.containsKey("store_info_more")) return;
                JSONObject infoMore = data.getJSONObject("store_info_more");

                // Without frname the whole admin block is hidden, and sfzhm is not read at all.
                if (infoMore.containsKey("frname")) {
                    mVAdmin.setVisibility(View.VISIBLE);
                    mTVAdminName.setText(infoMore.getString("frname"));

                    if (infoMore.containsKey("sfzhm")) {
                        // Values of 6 characters or fewer are shown in full. A 10-character value
                        // keeps its first 3 and last 3 characters with a fixed run of 12 asterisks
                        // between them, so the masked text does not reveal the length.
                        String idno = infoMore.getString("sfzhm");
                        // show only the first and last three characters
                        if (idno.length() > 6) {
                            mTVAdminId.setText(idno.substring(0, 3) + "************" + idno.substring(idno.length() - 3, idno.length()));
                        } else {
                            mTVAdminId.setText(idno);
                        }
                    }

                } else {
                    mVAdmin.setVisibility(View.GONE);
                }

                // Each rate field is updated only when its key is present; otherwise it keeps its
                // layout text.
                if (infoMore.containsKey("wx_rate")) {
                    mTVRateWx.setText(infoMore.getString("wx_rate_cent"));
                }

                if (infoMore.containsKey("zfb_rate")) {
                    mTVRateZfb.setText(infoMore.getString("zfb_rate_cent"));
                }

            }

            @Override
            public void onFinish() {
                // Hides the loading indicator that onStart showed.
                hideLoading();
            }
        });
    }
}
