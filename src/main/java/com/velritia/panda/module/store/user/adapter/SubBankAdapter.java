/*
 * Lists BankBean entries as single-line branch rows. item_subbank is inflated once per row, and
 * the holder is reused from the view tag when a row is recycled.
 */
package com.velritia.panda.module.store.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.BankBean;
import com.selvania.slistview.BaseListAdapter;

/** 支行 adapter */

public class SubBankAdapter extends BaseListAdapter<BankBean> {

    @Override
    public View getItemView(BankBean item, int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        SubBankHolder holder;

        if (convertView == null) {
            holder = new SubBankHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subbank, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_subbranch_name);
            convertView.setTag(holder);
        } else {
            holder = (SubBankHolder) convertView.getTag();
        }
        // The row text comes from getBank_name; a null item does not set it.
        if (item != null) {
            String bankBranchName = item.getBank_name();
            holder.nameView.setText(bankBranchName);
        }
        return convertView;
    }

    private class SubBankHolder {
        TextView nameView;
    }
}
