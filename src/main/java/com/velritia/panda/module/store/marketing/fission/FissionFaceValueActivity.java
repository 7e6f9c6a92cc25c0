/*
 * Lets the merchant pick a coupon face value for a fission campaign. On create it fetches the list
 * of amounts from FissionApi and shows them as plain strings. A tap passes the chosen amount, the
 * campaign from the intent (which may be absent) and the enter_fission_list flag to
 * openFissionSpec. The screen also listens for FissionEvents and closes itself once a campaign is
 * added or updated.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.module.store.event.FissionEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 裂变活动-选择优惠券面值
 */
public class FissionFaceValueActivity extends BaseActivity {

    @BindView(R.id.ffv_list) ListView ffvList;

    private FissionApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission_face_value);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitleWithBack("选择优惠券面值");

        // The list's create button and the guide both start this screen without this extra, so
        // fission can be null here.
        final ActivityFission fission = (ActivityFission) getIntent().getSerializableExtra("activity_fission");
        // Defaults to false; only the guide screen sets it to true.
        final boolean enterList = getIntent().getBooleanExtra("enter_fission_list", false);
        api = new FissionApi(this);
        api.getFissionAmount(new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                // amounts is final so the click listener reads from the same list the adapter
                // shows; a row's position is the index of its amount.
                final List<String> amounts = JSON.parseArray(response.getString("data"), String.class);
                ffvList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, amounts));
                ffvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        api.openFissionSpec(amounts.get(position), fission, enterList);
                    }
                });
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(FissionEvent event) {
        if (event.getEventType() == FissionEvent.ADDED || event.getEventType() == FissionEvent.UPDATED) {
            finish();
        }
    }
}
