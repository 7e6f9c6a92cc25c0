/*
 * Lists stores for a cashier to choose from and marks the one ClerkUser currently holds. Tapping a
 * row stores that choice in the session, then, when built with init true, opens
 * CashierMainActivity before closing the hosting screen; with init false it only closes it.
 */
package com.velritia.panda.module.cashier.user.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.CashierMainActivity;

import cashier.session.ClerkUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银员选择交易门店，init 为 true 时选中后进入收银主页
 */
public class StorePickAdapter extends BaseAdapter {

    private final boolean init;
    private final List<Store> stores = new ArrayList<>();

    public StorePickAdapter(boolean init) {
        this.init = init;
    }

    public void setStores(List<Store> stores) {
        this.stores.clear();
        if (stores != null) {
            this.stores.addAll(stores);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        stores.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Store getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finance_shop, parent, false);
        }
        final Store store = getItem(position);
        ((TextView) convertView.findViewById(R.id.fs_name)).setText(store.getStore_name());
        Store current = ClerkUser.getInstance().getStore();
        // With no store selected yet, no row is marked; otherwise a row is marked when its id
        // matches the selected store's id.
        boolean isCurrent = current != null && current.getId() == store.getId();
        convertView.findViewById(R.id.fs_current).setVisibility(isCurrent ? View.VISIBLE : View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClerkUser.getInstance().selectStore(store);
                // The list must sit in an Activity context, since the click casts the parent's
                // context to Activity to start and finish screens.
                Activity activity = (Activity) parent.getContext();
                if (init) {
                    activity.startActivity(new Intent(activity, CashierMainActivity.class));
                }
                // finish runs in both modes, so after a pick the screen closes whether or not the
                // main page was opened.
                activity.finish();
            }
        });
        return convertView;
    }
}
