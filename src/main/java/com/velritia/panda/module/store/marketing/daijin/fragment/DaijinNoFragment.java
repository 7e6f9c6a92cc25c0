/*
 * Offers an apply button that opens a ChoiceDialog; only its confirm action sends the
 * "applypasshongbao" request with the store id. On success the fragment asks the host activity,
 * cast to DaijinCheckActivity, to run loadDaijin.
 */
package com.velritia.panda.module.store.marketing.daijin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.store.marketing.daijin.activity.DaijinCheckActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import ui.fragment.BaseFragment;
import store.StoreManager;

public class DaijinNoFragment extends BaseFragment{
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daijin_no, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViewById(R.id.daijin_apply_for).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoiceDialog dialog = new ChoiceDialog(getActivity());
                dialog.setTitle("您确认要申请开通\"助力礼金\"吗？");
                dialog.setCancelText("取消");
                dialog.setConfirmText("确认申请");

                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is sent only from the confirm action; cancelling sends
                        // nothing.
                        applyForDaijin();
                    }
                });

                dialog.show();
            }
        });
    }

    private void applyForDaijin() {
        MRequestParams params = new MRequestParams();
        params.putApiType("applypasshongbao");
        params.put("store_id", StoreManager.getStoreId());

        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                // The loading message stays up until onFinish hides it.
                showLoadingMessage("正在申请");
            }

            // The host must be a DaijinCheckActivity, otherwise the cast throws
            // ClassCastException; loadDaijin lets that activity reload after the application.
            @Override
            public void onSuccess(JSONObject response) {
                ((DaijinCheckActivity) getActivity()).loadDaijin();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
