/*
 * Shows the stores returned by the get_storemain_list request in a list. The request is sent once
 * from onCreate, with a loading indicator shown around it. A reply with no data, or with an empty
 * store list, posts StoreEvent(2) on EventBus for other screens to react to.
 */
package com.velritia.panda.module.finance.user.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.event.StoreEvent;
import app.finance.store.StoreAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺
 */
public class FinanceShopActivity extends BaseActivity {

  @BindView(R.id.fs_list) ListView mListView;
  private StoreAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_finance_shop);
    ButterKnife.bind(this);
    setTitleWithBack("选择店铺");

    adapter = new StoreAdapter();
    mListView.setAdapter(adapter);

    loadStores();

  }

  private void loadStores() {
    MRequestParams params = new MRequestParams();
    params.putApiType("get_storemain_list");
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onSuccess(JSONObject jsonData) {
        // A missing data object returns early, leaving the adapter with the empty state it was
        // created with.
        JSONObject data = jsonData.getJSONObject("data");
        if (data == null) {
          // 没有加入商城
          EventBus.getDefault().post(new StoreEvent(2));
          return;
        }
        // A missing store_list parses to null and is replaced by an empty list, so the adapter
        // never receives null.
        List<Store> stores = JSON.parseArray(data.getString("store_list"), Store.class);
        if (stores == null) {
          stores = new ArrayList<>();
        }
        // An empty list still reaches setData after the event is posted, so the list shows no
        // rows.
        if (stores.size() == 0) {
          // 没有店铺 状态为2
          EventBus.getDefault().post(new StoreEvent(2));
        }
        adapter.setData(stores);
      }

      @Override
      public void onFinish() {
        hideLoading();
      }
    });
  }
}
