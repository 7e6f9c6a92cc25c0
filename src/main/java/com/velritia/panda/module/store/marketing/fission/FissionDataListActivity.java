/*
 * Lists the red packets issued by one fission activity and shows the details of a tapped one. The
 * activity ID comes from the "id" extra, and a single request fills the adapter when the screen is
 * created. Each tap fetches that packet's detail and builds an AlertDialog from it. For a packet
 * with status 2 the dialog also offers to open its order in TransactionDetailActivity, passing the
 * store, fission and packet IDs.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.velritia.panda.common.client.http.MRespHandler;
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
                // Rows reuse convertView when given and otherwise inflate the platform two-line
                // layout. Line one shows the nickname and the amount to two decimals, so an amount
                // of 5 reads "¥5.00". Line two shows the receive time, whose seconds are
                // multiplied by 1000L into milliseconds.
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
                // Passes the activity ID along with the tapped packet's ID so the detail dialog
                // can link to its order.
                showPacket(fissionId, adapter.getItem(position).getId());
            }
        });

        new FissionApi(this).getFissionHbList(fissionId, new LoadingRespHandler(this, true, true) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The whole data field is read as a Hongbao array and replaces the adapter
                // contents.
                adapter.setData(JSON.parseArray(response.getString("data"), Hongbao.class));
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 红包详情: 已使用的红包可查看使用它的订单
     */
    private void showPacket(final String fissionId, long hbId) {
        new FissionApi(this).getFissionHbDetail(String.valueOf(hbId), new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                // The dialog uses the detail fetched for this packet, not the values shown in the
                // list row.
                final Hongbao hb = JSON.parseObject(response.getString("data"), Hongbao.class);
                // Status 2 is labelled as used and any other value as unused; the same check adds
                // the use time and the order button below.
                StringBuilder detail = new StringBuilder(String.format(Locale.CHINA, "红包金额：¥%.2f\n领取人：%s\n领取时间：%s\n状态：%s",
                        hb.getSum_money(), hb.getNick_name(), DateUtils.formatDate(hb.getCdate() * 1000L, "yyyy-MM-dd HH:mm"),
                        hb.getStatus() == 2 ? "已使用" : "未使用"));
                if (hb.getStatus() == 2) {
                    detail.append("\n使用时间：").append(DateUtils.formatDate(hb.getUtime() * 1000L, "yyyy-MM-dd HH:mm"));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle("红包详情")
                        .setMessage(detail).setNegativeButton("关闭", null);
                if (hb.getStatus() == 2) {
                    builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getContext(), TransactionDetailActivity.class);
                            intent.putExtra("is_fission_detail", true);
                            // The store ID is sent as a string, like the two fission IDs.
                            intent.putExtra("store_id", String.valueOf(UserSession.getStoreId()));
                            intent.putExtra("fission_id", fissionId);
                            intent.putExtra("fission_hbid", String.valueOf(hb.getId()));
                            startActivity(intent);
                        }
                    });
                }
                builder.show();
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        // Clears the rows so that none remain once the base class has handled the empty case.
        adapter.clear();
    }
}
