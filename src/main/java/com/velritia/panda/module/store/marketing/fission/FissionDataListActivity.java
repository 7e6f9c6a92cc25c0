package com.velritia.panda.module.store.marketing.fission;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Hongbao;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.selvania.slistview.SListAdapter;

import java.util.Locale;

/**
 * 裂变活动数据: 活动发出的红包, 点击查看使用红包的订单
 */
public class FissionDataListActivity extends BaseActivity {

    @BindView(R.id.fdl_list) ListView fdlList;

    private SListAdapter<Hongbao> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission_data_list);
        ButterKnife.bind(this);
        setTitleWithBack("活动数据");

        final String fissionId = getIntent().getStringExtra("id");
        adapter = new SListAdapter<Hongbao>() {
            @Override
            public View getView(Hongbao hb, int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                        String.format(Locale.CHINA, "%s  ¥%.2f", hb.getNick_name(), hb.getSum_money()));
                ((TextView) convertView.findViewById(android.R.id.text2)).setText(DateUtils.formatSmartTime(hb.getCdate() * 1000L));
                return convertView;
            }
        };
        fdlList.setAdapter(adapter);
        fdlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), TransactionDetailActivity.class);
                intent.putExtra("is_fission_detail", true);
                intent.putExtra("store_id", String.valueOf(UserSession.getStoreId()));
                intent.putExtra("fission_id", fissionId);
                intent.putExtra("fission_hbid", String.valueOf(adapter.getItem(position).getId()));
                startActivity(intent);
            }
        });

        new FissionApi(this).getFissionHbList(fissionId, new LoadingRespHandler(this, true, true) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                adapter.setData(JSON.parseArray(response.getString("data"), Hongbao.class));
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.clear();
    }
}
