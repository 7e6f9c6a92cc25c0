/*
 * Renders each Store as a list row with an avatar, the name and a joined address, and opens
 * CStoreActivity for the tapped store. Rows are recycled through a ViewHolder kept in the row's
 * tag, so every field is set again on each call. The store whose id matches StoreManager's store
 * id is drawn in red.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.cash.activity.CStoreActivity;
import com.velritia.panda.widget.view.AvatarImageView;
import com.selvania.slistview.Adapter;
import store.StoreManager;

public class CStoreManagerAdapter extends Adapter<Store>{
    @Override
    public View getView(final Store store, int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and bound only when the list offers no recycled view; otherwise
        // the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cstore_manager, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //加载头像
        if(TextUtils.isEmpty(store.getImg_url())){
            viewHolder.avatar.setImageResource(R.drawable.ic_default);
        }else{
            ImageLoadHelper.displayImageIfChanged(store.getImg_url(),viewHolder.avatar);
        }
        viewHolder.name.setText(store.getStore_name());
        // The color is set in both branches because a recycled row may still carry red from a
        // previous store.
        if(store.getId()==StoreManager.getInstance().getStoreId()){
            viewHolder.name.setTextColor(parent.getResources().getColor(R.color.red));
        }else{
            viewHolder.name.setTextColor(parent.getResources().getColor(R.color.black));
        }
        // Province, city and district are appended with no separators, skipping empty ones, then
        // the street address; e.g. "Zhejiang", "", "Xihu", "No. 1" gives "ZhejiangXihuNo. 1".
        String address = "";
        address += TextUtils.isEmpty(store.getProvince_name())?"":store.getProvince_name();
        address += TextUtils.isEmpty(store.getCity_name())?"":store.getCity_name();
        address += TextUtils.isEmpty(store.getDistrict_name())?"":store.getDistrict_name();
        address += store.getAddress();
        viewHolder.address.setText(address);
        //进入总店首页

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), CStoreActivity.class);
                intent.putExtra("store",store);
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.cm_name)
        TextView name;
        @BindView(R.id.cm_avatar)
        AvatarImageView avatar;
        @BindView(R.id.cm_address)
        TextView address;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
