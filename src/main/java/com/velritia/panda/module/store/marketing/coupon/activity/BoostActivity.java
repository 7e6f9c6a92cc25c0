/*
 * Hosts the gift-money marketing screen. On create and on every refresh it posts a signed "lijin"
 * request for the current store, and the response decides which fragment goes into
 * R.id.boost_fragment. On success it parses the "onearr" object into a Boost, stores it as the
 * "boost" intent extra and adds a BoostFragment, which reads that extra back. A response-level
 * failure picks a fragment from the integer "msg" field instead. Back presses pop the fragment
 * back stack before leaving the activity.
 */
package com.velritia.panda.module.store.marketing.coupon.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.Boost;
import com.velritia.panda.module.store.marketing.coupon.fragment.BoostFragment;
import com.velritia.panda.module.store.marketing.coupon.fragment.BoostIngFragment;
import com.velritia.panda.module.store.marketing.coupon.fragment.BoostListFragment;
import com.velritia.panda.module.store.marketing.coupon.fragment.BoostNoFragment;

import store.StoreManager;

public class BoostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        setTitleWithBack("礼金营销");

        // Routes the toolbar back image through onBackPressed, so a tap follows the same
        // fragment-popping path as the system back key.
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadBoost();
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true only when an entry was actually popped; in that case
        // the activity stays open, and otherwise the default back handling runs.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        // A refresh repeats the whole lookup, so a changed server state can produce a different
        // fragment.
        loadBoost();
    }

    /**
     * 加载礼金营销
     */
    public void loadBoost() {
        MRequestParams params = new MRequestParams();
        params.putApiType("lijin");
        params.put("store_id", StoreManager.getStoreId());

        // The error toast is turned off because a response failure is shown as one of the status
        // fragments.
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonResult) {
                Boost boost = JSON.parseObject(jsonResult.getJSONObject("data").getString("onearr"), Boost.class);
                // The Boost must be on the intent before BoostFragment is added, because that
                // fragment reads "boost" from the host activity's intent when its view is created.
                getIntent().putExtra("boost", boost);

                BoostFragment boostFragment = new BoostFragment();
                addFragmentWithOptions(R.id.boost_fragment, boostFragment, false, false);
            }

            @Override
            public void onFailure(FailType failType, JSONObject jsonResult) {
                super.onFailure(failType, jsonResult);
                // Only a failure answered by the server carries a usable "msg"; other failure
                // types get the base handling and nothing more.
                if (failType != FailType.RESPONSE) {
                    return;
                }

                getStatusLayer().showContent();

                // 按返回的 msg 选择要显示的页面
                int msg = jsonResult.getIntValue("msg");
                // getIntValue returns 0 when "msg" is absent, so a missing field also shows
                // BoostNoFragment. Codes -1 and 0 give the apply screen, 1 gives BoostIngFragment
                // and 2 gives the history list. Any other value adds no fragment.
                switch (msg) {
                    case -1:
                    case 0:
                        BoostNoFragment boostNoFragment = new BoostNoFragment();
                        addFragmentWithOptions(R.id.boost_fragment, boostNoFragment, false, true);
                        break;
                    case 1:
                        BoostIngFragment boostIngFragment = new BoostIngFragment();
                        addFragmentWithOptions(R.id.boost_fragment, boostIngFragment, false, true);
                        break;
                    case 2:
                        // This is the only branch that changes the title, replacing the one set in
                        // onCreate.
                        setTitleWithBack("历史记录");

                        BoostListFragment boostListFragment = new BoostListFragment();
                        addFragmentWithOptions(R.id.boost_fragment, boostListFragment, false, true);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Hides the loader that onStart showed, whether the request succeeded or failed.
                hideLoading();
            }
        }.setShowErrorToast(false));
    }

}
