/*
 * Lists the store's membership cards for a member passed in the launching intent and loads them
 * from the server. onCreate reads the member, builds the adapter around it, attaches the adapter
 * to the RecyclerView, then calls postRefresh. postRefresh sends a signed "get_card_info_list"
 * request for the member's store, and a successful reply is parsed into VipCardInfo objects and
 * given to the adapter. postEmpty clears the adapter, and a loading indicator shows for the length
 * of each request.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ActivityRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.dao.entity.store.VipCardUser;

import java.util.List;

/**
 * 更换会员卡列表
 */
public class VipCardListActivity extends BaseActivity {
    @BindView(R.id.vcl_rv)
    RecyclerView vclRv;

    private VipCardListAdapter adapter;
    private VipCardUser cardUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_list);
        ButterKnife.bind(this);
        setTitleWithBack("请选择您想更换的会员卡");
        // initData has to run before initRecyclerView because it creates the adapter, and
        // postRefresh runs last because loadCardList reads cardUser.
        initData();
        initRecyclerView();
        postRefresh();
    }

    @Override
    public void postRefresh() {
        super.postRefresh();
        loadCardList();
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Passing null makes setCards leave the adapter's list empty, so no stale cards stay on
        // screen.
        adapter.setCards(null);
    }

    private void initData() {
        // The adapter switches between change-card mode and view-details mode depending on whether
        // this value is null.
        cardUser = (VipCardUser) getIntent().getSerializableExtra("vip_card_user");
        adapter = new VipCardListAdapter(cardUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        vclRv.setLayoutManager(manager);
        vclRv.setAdapter(adapter);
    }

    private void showCards(List<VipCardInfo> cards) {
        adapter.setCards(cards);
    }

    private void loadCardList() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_card_info_list");
        params.put("store_id", cardUser.getStore_id());
        getFallbackHttpClient().postSigned(this, params, new ActivityRespHandler(this, true, true) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                // A reply without a data object returns early and leaves the list as it was.
                if (data == null) {
                    return;
                }
                //会员卡; 多张
                List<VipCardInfo> cardList = JSONObject.parseArray(data.getString("list"), VipCardInfo.class);
                showCards(cardList);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
