/*
 * Shows a list of OptimizeItem entries as one text row per item holding its name. It uses a tagged
 * view holder, so recycled rows skip both inflation and the findViewById lookup.
 */
package com.velritia.panda.module.store.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.panda.R;
import com.selvania.slistview.BaseListAdapter;

import optimize.OptimizeItem;

public class PermissionAdapter extends BaseListAdapter<OptimizeItem> {

    @Override
    public View getItemView(final OptimizeItem item, int position, View convertView, final ViewGroup group) {
        PermissionHolder holder;
        // The holder is created and tagged only when a fresh row is inflated; recycled rows read
        // it back from the tag.
        if (convertView == null) {
            holder = new PermissionHolder();
            convertView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_settings_permission,
                    group, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);
        } else {
            holder = (PermissionHolder) convertView.getTag();
        }

        // A null item does not set the name text.
        if (item != null) {
            holder.nameView.setText(item.getName());
        }
        return convertView;
    }

    private class PermissionHolder {
        TextView nameView;
    }
}
