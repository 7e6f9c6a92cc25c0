/*
 * Lists stores for a search box, narrowing the shown rows to store names that contain a keyword,
 * and marks the current store with a red name and a visible icon. setData keeps a separate full
 * copy, and filterStores rebuilds the shown list from that copy. setData must therefore run before
 * filtering has any effect.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class StoreSearchAdapter extends Adapter<Store> {
    /**
     * The full list, kept apart from the adapter's shown data; it stays null until setData, and
     * until then filterStores returns at once.
     */
    private List<Store> stores = null;


    @Override
    public void setData(List<Store> data) {
        super.setData(data);
        // The copy is a list of its own, so clearing the shown data in filterStores does not empty
        // it, whether or not super.setData keeps the caller's list.
        stores = new ArrayList<Store>(data);
    }

    //过滤门店数据
    public void filterStores(String keyWord) {
        if (stores == null) return;
        getData().clear();
        // An empty or null keyword leaves the shown list empty rather than restoring every store.
        // Matching is a case-sensitive substring test: "east" matches "Northeast" but not "East".
        if (!TextUtils.isEmpty(keyWord)) {
            for (Store s : stores) {
                if (s.getStore_name().contains(keyWord)) {
                    getData().add(s);
                }
            }
        }
        notifyDataSetChanged();
    }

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
        // The row is matched by id against StoreManager.getCurrentStoreId. INVISIBLE, unlike GONE,
        // keeps the icon's space in the layout.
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
