/*
 * Hosts the gift-money check screen: onCreate and every postRefresh post a signed "hongbao"
 * request for the current store, and the reply decides which fragment goes into the
 * R.id.daijin_fragment container. A successful reply becomes a Daijin, which is stored with its
 * level list as Intent extras before DaijinFragment is added. A RESPONSE-type failure instead
 * picks a fragment by the integer msg field. Back presses, from the system or from the title bar's
 * left image, first pop the fragment back stack and only leave the activity when nothing was
 * popped.
 */
package com.velritia.panda.module.store.marketing.daijin.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.Daijin;
import com.velritia.panda.module.store.marketing.daijin.fragment.DaijinFragment;
import com.velritia.panda.module.store.marketing.daijin.fragment.DaijinIngFragment;
import com.velritia.panda.module.store.marketing.daijin.fragment.DaijinListFragment;
import com.velritia.panda.module.store.marketing.daijin.fragment.DaijinNoFragment;

import store.StoreManager;

public class DaijinCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daijin_check);

        setTitleWithBack("助力礼金");

        // The left image goes through onBackPressed rather than finishing directly, so it gets the
        // same back-stack handling as the system back key.
        getLeftImage().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //加载礼金
        loadDaijin();
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true only when an entry was popped; in that case the
        // activity stays open, and with an empty stack the press falls through to the default
        // behaviour.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Runs the base refresh first and then repeats the same request that onCreate makes.
     */
    @Override
    public void postRefresh() {

        super.postRefresh();

        //加载礼金
        loadDaijin();
    }

    /**
     * Sends daijin_id 0 with the current store id; the error toast is turned off because msg-coded
     * failures are shown as pages rather than as errors.
     */
    public void loadDaijin() {

        MRequestParams params = new MRequestParams();
        params.putApiType("hongbao");
        params.put("daijin_id", 0);
        params.put("store_id", StoreManager.getStoreId());
        // Uses the fallback client with a LoadingRespHandler; onStart shows the loading view and
        // onFinish hides it, on both success and failure.
        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                // data.onearr holds the Daijin as a JSON string, and its getAllarr list is also
                // saved separately under "levels".
                JSONObject data = json.getJSONObject("data");

                // 礼金
                Daijin daijin = JSON.parseObject(data.getString("onearr"), Daijin.class);

                // 存入 Intent
                getIntent().putExtra("daijin", daijin);
                // The extras are set before the fragment is created and added, so they are already
                // on the activity Intent when the fragment starts.
                getIntent().putExtra("levels", daijin.getAllarr());

                DaijinFragment daijinFragment = new DaijinFragment();

                addFragmentWithOptions(R.id.daijin_fragment, daijinFragment, false, false);
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject json) {

                // The base failure handling runs first, and only then is a page chosen.
                super.onFailure(failType, json);

                // Only the RESPONSE failure type is used to read a msg code; any other failure
                // type adds no fragment.
                if (failType == MRespHandler.FailType.RESPONSE) {
                    getStatusLayer().showContent();

                    // 根据 msg 显示对应页面
                    int msg = json.getIntValue("msg");
                    // msg -1 or 0 adds DaijinNoFragment, 1 adds DaijinIngFragment and 2 adds the
                    // history list; any other value adds nothing.
                    if (msg == -1 || msg == 0) {

                        DaijinNoFragment daijinNoFragment = new DaijinNoFragment();
                        addFragmentWithOptions(R.id.daijin_fragment, daijinNoFragment, false, false);

                    } else if (msg == 1) {

                        DaijinIngFragment daijinIngFragment = new DaijinIngFragment();
                        addFragmentWithOptions(R.id.daijin_fragment, daijinIngFragment, false, false);

                    } else if (msg == 2) {

                        // The title changes here because this branch shows history records instead
                        // of the current gift money.
                        setTitleWithBack("历史记录");

                        DaijinListFragment daijinListFragment = new DaijinListFragment();
                        addFragmentWithOptions(R.id.daijin_fragment, daijinListFragment, false, false);
                    }
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }.setShowErrorToast(false));
    }
}
