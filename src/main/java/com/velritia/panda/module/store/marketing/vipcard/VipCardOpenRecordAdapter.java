/*
 * Renders each VipCardOrder as a list row showing its phone, formatted creation time and card
 * name, and opens VipCardUserDetailActivity with that order when the row is tapped. getView
 * inflates item_vip_card_open_record only when no recycled view is passed in, and keeps a
 * ViewHolder in the view's tag so later calls reuse its bound TextViews.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.VipCardOrder;

public class VipCardOpenRecordAdapter extends com.selvania.slistview.SListAdapter<VipCardOrder> {

    @Override
    public View getView(final VipCardOrder data, int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_open_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fansPhone.setText(data.getPhone());

        // Scales getCdate by 1000 before formatting; the L suffix makes the multiplication long,
        // so large values cannot overflow int arithmetic.
        holder.date.setText(DateUtils.formatSmartTime(data.getCdate() * 1000L));

        holder.cardName.setText(data.getCard_name());

        // A new listener is set on every call, replacing the recycled row's old one, so a tap
        // opens the order the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), VipCardUserDetailActivity.class);
                intent.putExtra("vip_card_order", data);
                parent.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.vcor_fans_phone)
        TextView fansPhone;
        @BindView(R.id.vcor_date)
        TextView date;
        @BindView(R.id.vcor_card_name)
        TextView cardName;

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // Fills the three @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
