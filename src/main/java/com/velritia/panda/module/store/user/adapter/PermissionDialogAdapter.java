/*
 * Binds each OptimizeItem to a list row holding a name label and an open button. Pressing the
 * button runs the item's setting open action with the list's context and shows a tip toast when
 * that action returns false.
 */
package com.velritia.panda.module.store.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.selvania.slistview.BaseListAdapter;

import optimize.OptimizeItem;

public class PermissionDialogAdapter extends BaseListAdapter<OptimizeItem> {

    @Override
    public View getItemView(final OptimizeItem item, int position, View convertView, final ViewGroup group) {
        PermissionDialogHolder holder;
        // Only newly inflated rows get a holder and a click listener; recycled rows reuse the
        // holder stored in the view's tag.
        if (convertView == null) {
            holder = new PermissionDialogHolder();
            convertView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_settings_permission_dialog,
                    group, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.openButton = (Button) convertView.findViewById(R.id.btn_open);

            // One listener per inflated row reads the item from the button's tag, so it acts on
            // whatever item the row currently shows.
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!((OptimizeItem) v.getTag()).getSetting().open(group.getContext())) {
                        ToastUtils.showTip(group.getContext(), "您的手机暂不需要此设置，可跳过");
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (PermissionDialogHolder) convertView.getTag();
        }

        // Re-tagged on every bind, so the listener follows the row's current item.
        holder.openButton.setTag(item);
        if (item != null) {
            holder.nameView.setText(item.getName());
        }
        return convertView;
    }

    private class PermissionDialogHolder {
        TextView nameView;
        Button openButton;
    }
}
