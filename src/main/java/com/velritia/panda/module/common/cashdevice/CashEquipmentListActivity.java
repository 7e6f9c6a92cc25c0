/*
 * Lists the payment devices handed in through the "data" extra. Whenever the add/edit screen it
 * launches reports success, it reloads the list from the server. The title bar's right action and
 * a row tap both open CashEquipmentAddActivity with request code 1; a row tap also passes the
 * tapped device. The ArrayAdapter is the only state: it is filled once in onCreate, then cleared
 * and refilled by each reload.
 */
package com.velritia.panda.module.common.cashdevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velritia.panda.base.activity.BaseActivity;
import com.google.gson.JsonElement;

import observer.ApiObserver;
import api.AccountApi;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款设备列表：点击修改，右上角添加
 */
public class CashEquipmentListActivity extends BaseActivity {

    private ArrayAdapter<CashEquipment> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        setTitleWithRightText("收款设备", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CashEquipmentListActivity.this, CashEquipmentAddActivity.class), 1);
            }
        });

        // Uses the two-line system layout; the base getView fills text1 with toString(), and
        // getView then overwrites it.
        adapter = new ArrayAdapter<CashEquipment>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The conditional binds tighter than +, so a GPRS device shows just "GPRS" and any
                // other shows "WIFI" followed by the Wi‑Fi name.
                CashEquipment equipment = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(equipment.getEquipment_sn());
                ((TextView) view.findViewById(android.R.id.text2)).setText(equipment.isGprs() ? "GPRS" : "WIFI  " + equipment.getWifi_name());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CashEquipmentListActivity.this, CashEquipmentAddActivity.class);
                // The cast selects the Parcelable overload of putExtra; CashEquipment is also
                // Serializable, so the call would otherwise be ambiguous.
                intent.putExtra("data", (android.os.Parcelable) adapter.getItem(position));
                startActivityForResult(intent, 1);
            }
        });

        // Expects a serialized List<CashEquipment>; this unchecked cast is why onCreate suppresses
        // the warning. A missing extra leaves the list empty.
        List<CashEquipment> list = (List<CashEquipment>) getIntent().getSerializableExtra("data");
        if (list != null) {
            adapter.addAll(list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled edit, keeps the current list; the request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            loadEquipments();
        }
    }

    /**
     * 重新获取收款设备列表
     */
    private void loadEquipments() {
        AccountApi.getCashEquipmentList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    protected void onSuccess(String msg, JsonElement data) {
                        // Replaces the whole list with the server data parsed as a JSON array of
                        // devices; a null parse result leaves the list empty.
                        List<CashEquipment> list = JSON.parseArray(data.toString(), CashEquipment.class);
                        adapter.clear();
                        if (list != null) {
                            adapter.addAll(list);
                        }
                    }
                });
    }
}
