/*
 * Lists stores to pick from, each row showing a store name, with the current store in red and a
 * visible marker icon. Rows are recycled through a ButterKnife-bound holder kept in the tag. Every
 * call resets the text, the color and the icon visibility, so no state carries over from a reused
 * row.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.Store;
import com.selvania.slistview.Adapter;
import store.StoreManager;

public class StoreSelectAdapter extends Adapter<Store> {

    @Override
    public View getView(final Store store, int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_select, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.storeNameTv.setText(store.getStore_name());
        // The row is matched by id against StoreManager.getCurrentStoreId. Other stores turn black
        // with the icon INVISIBLE, which still takes its layout space.
        if(store.getId() == StoreManager.getCurrentStoreId()) {
            viewHolder.storeNameTv.setTextColor(parent.getResources().getColor(R.color.text_red));
            viewHolder.current.setVisibility(View.VISIBLE);
        }else {
            viewHolder.storeNameTv.setTextColor(parent.getResources().getColor(R.color.text_black));
            viewHolder.current.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.store_name_tv)
        public TextView storeNameTv;
        @BindView(R.id.sl_current)
        ImageView current;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
