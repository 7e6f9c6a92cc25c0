/*
 * Shows one row per store with a switch for receiving payment pushes. setData copies the given
 * list and clears the changed flag; each switch writes 1 or 0 into its row's Push and sets
 * changed, and getReceiveInfo hands back those same edited objects for upload, with isChanged
 * telling the caller whether anything was toggled.
 */
package com.velritia.panda.module.cashier.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.cashier.Push;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银员各门店收款推送接收开关
 */
public class ReceiveTimeAdapter extends BaseAdapter {

    private final Context context;
    private final List<Push> data = new ArrayList<>();
    private boolean changed;

    public ReceiveTimeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Push> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        changed = false;
        notifyDataSetChanged();
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * 上传用的接收配置
     */
    public List<Push> getReceiveInfo() {
        // Returns the adapter's own list, not a copy, so it reflects every toggle, and changes
        // made to it alter the shown rows.
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Push getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_time, parent, false);
        }
        final Push push = getItem(position);
        ((TextView) convertView.findViewById(R.id.rt_store_name)).setText(push.getStore_name());
        CompoundButton switchView = (CompoundButton) convertView.findViewById(R.id.rt_switch);
        // A recycled row still carries the listener bound to its previous Push; removing it before
        // setChecked stops that listener from writing into the wrong item and marking changed.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(push.getIs_recv() == 1);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                push.setIs_recv(isChecked ? 1 : 0);
                changed = true;
            }
        });
        return convertView;
    }
}
